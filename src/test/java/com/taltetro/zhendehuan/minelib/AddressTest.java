/*
 * Drives the address screens end to end and checks each step both on screen and in the shared
 * server.state. The helpers addresses and named read a member's addresses while holding the
 * server.state lock. The save helper taps the add screen's save button and checks the toast that
 * tap raised. The single test runs in a fixed order: it seeds two addresses, reaches the manager
 * list from the Mine tab and settings, then sets a default, deletes, adds and edits. Each step
 * waits with idleUntil for the list to follow the server before it asserts.
 */
package com.taltetro.zhendehuan.minelib;

import static com.taltetro.zhendehuan.shopingcar.CartOrderTest.address;
import static com.taltetro.zhendehuan.shopingcar.CartOrderTest.member;
import static com.taltetro.zhendehuan.shopingcar.CartOrderTest.next;
import static com.taltetro.zhendehuan.shopingcar.CartOrderTest.row;
import static com.taltetro.zhendehuan.shopingcar.CartOrderTest.tap;
import static com.taltetro.zhendehuan.shopingcar.CartOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.taltetro.zhendehuan.AppTest;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyAddAddressAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyEditAddressAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyManagerAddressAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySettingAct;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

public class AddressTest extends AppTest {

    /**
     * Copies the account's addresses into a new list while holding the server.state lock, so a
     * server thread changing the list cannot interleave with the stream. The result is a snapshot
     * and does not follow later changes.
     */
    static List<State.Address> addresses(State.Account a) {
        synchronized (server.state) {
            return server.state.addresses.stream().filter(ad -> ad.uid.equals(a.uid)).collect(Collectors.toList());
        }
    }

    /**
     * Returns the first address whose uname matches exactly, or null when none does. For example,
     * after the delete below, named(a, "张一") would give null, so callers only read fields of names
     * still present.
     */
    static State.Address named(State.Account a, String uname) {
        return addresses(a).stream().filter(ad -> ad.uname.equals(uname)).findFirst().orElse(null);
    }

    /**
     * The expected text must be the latest toast, so each call checks the message raised by this
     * tap and not an earlier one.
     */
    static void save(MyAddAddressAct add, String toast) {
        tap(add.findViewById(R.id.btn_save));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Mine > settings > addresses: list, add (checks, region wheels), edit, set default, delete; the list follows. */
    @Test
    public void addressesListAddEditDefaultDelete() {
        // As the assertions below show, the third argument is the isDefault flag: 张一 starts as the
        // default ("1") and 李二 does not ("0").
        State.Account a = member(0, 0);
        address(a, "张一", "1");
        address(a, "李二", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The tab switch posts work to the main looper, and idling it lets the Mine page build
        // before its settings entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_setup).performClick();
        MySettingAct settings = next(main, MySettingAct.class);
        tap(settings.findViewById(R.id.ll_address));
        // Kept as a controller so that the end of the test can drive this same screen through
        // pause, stop and destroy.
        ActivityController<MyManagerAddressAct> ctl = Robolectric.buildActivity(MyManagerAddressAct.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        MyManagerAddressAct mgr = ctl.get();
        View rows = mgr.findViewById(R.id.rc_bottom);
        // The list fills from a server call, so the test waits until the second seeded name shows
        // instead of asserting right after setup.
        idleUntil(() -> texts(rows).contains("李二"));
        assertTrue(texts(row(rows, "张一")).contains("默认地址"));
        assertTrue(texts(row(rows, "李二")).contains("设为默认"));
        // Tapping a row's body must leave the manager screen open.
        row(rows, "李二").performClick();
        assertFalse(mgr.isFinishing());

        // Setting 李二 as the default must also move the flag on the server, so afterwards exactly
        // one of the two addresses holds "1".
        row(rows, "李二").findViewById(R.id.tv_default).performClick();
        idleUntil(() -> texts(row(rows, "李二")).contains("默认地址"));
        assertEquals("1", named(a, "李二").isDefault);
        assertEquals("0", named(a, "张一").isDefault);

        // After the delete only 李二 remains, so the server count drops from 2 to 1.
        row(rows, "张一").findViewById(R.id.tv_del).performClick();
        idleUntil(() -> !texts(rows).contains("张一"));
        assertEquals(1, addresses(a).size());

        tap(mgr.findViewById(R.id.tv_add));
        MyAddAddressAct add = next(mgr, MyAddAddressAct.class);
        // The add screen checks its fields in a fixed order: name, phone, region, detail. Each
        // save made while the next field is still empty must show that field's message, so the
        // fills between saves have to follow this order.
        save(add, "请输入收货人");
        ((EditText) add.findViewById(R.id.et_name)).setText("王三");
        save(add, "请输入手机号");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13911112222");
        save(add, "请选择收货地址");
        // The region picker is opened and submitted untouched, which takes the wheels' first
        // entries; the next line expects these as province, city and district.
        tap(add.findViewById(R.id.ll_address));
        Dialog wheels = ShadowDialog.getLatestDialog();
        tap(wheels.findViewById(R.id.btnSubmit));
        assertEquals("浙江省 杭州市 上城区", text(add.getWindow().getDecorView(), R.id.tv_address));
        save(add, "请输入详细地址");
        ((EditText) add.findViewById(R.id.et_detail)).setText("中山路8号");
        // The new address is marked as default before saving, so the asserts below expect the old
        // default 李二 to fall back to "0".
        tap(add.findViewById(R.id.ll_default));
        tap(add.findViewById(R.id.btn_save));
        // Waits both for the add screen to finish and for the manager list to show the new name,
        // which proves the list refreshed after the save.
        idleUntil(() -> add.isFinishing() && texts(rows).contains("王三"));
        State.Address added = named(a, "王三");
        // Joining the stored fields checks five values in one comparison: the picker's three
        // parts, the typed detail and the typed phone.
        assertEquals("浙江省杭州市上城区中山路8号13911112222",
                added.province + added.city + added.area + added.info + added.phone);
        assertEquals("1", added.isDefault);
        assertEquals("0", named(a, "李二").isDefault);

        // The edit screen opens prefilled from 李二's row. Only the name changes, so the stored
        // region and detail must stay exactly as seeded.
        row(rows, "李二").findViewById(R.id.tv_edit).performClick();
        MyEditAddressAct edit = next(mgr, MyEditAddressAct.class);
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("李二", name.getText().toString());
        name.setText("李二改");
        tap(edit.findViewById(R.id.btn_save));
        idleUntil(() -> edit.isFinishing() && texts(rows).contains("李二改"));
        assertEquals("浙江省杭州市西湖区李二路1号", named(a, "李二改").province + named(a, "李二改").city
                + named(a, "李二改").area + named(a, "李二改").info);

        // a closed address screen stops listening for the list refreshes the add/edit screens post
        ctl.pause().stop().destroy();
        // The default EventBus is process-wide, so a registration left behind would keep
        // delivering events to the destroyed screen and holding on to it.
        assertFalse(EventBus.getDefault().isRegistered(mgr));
    }
}
