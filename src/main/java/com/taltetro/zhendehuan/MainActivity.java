/*
 * Hosts six tab fragments in one container and switches with one transaction per switch: it hides
 * the previous tab's fragment and shows, or adds for the first time, the new one. Other code
 * reaches the visible main screen through the static handler. This activity claims it in initView
 * and onResume and releases it in onDestroy only if it still holds it. The start tab comes from
 * the intent extra key, clamped into range.
 */
package com.taltetro.zhendehuan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.FragmentRouter;
import com.github.mzule.activityrouter.annotation.Router;
import com.taltetro.zhendehuan.typelib.ui.fragment.FragmentType;

/**
 * The tab host: home, type, 典当, cart, mine and share. A tab's fragment is created when the tab is
 * first shown, then shown and hidden. Route MainAct/:key opens tab key (4 = mine).
 */
@Router({"MainActivity", "MainAct/:key"})
public class MainActivity extends BaseActivity {

    // Built by name through FragmentRouter; entry i here must be the tab whose button is
    // TAB_IDS[i].
    private static final String[] TABS = {
            "com.taltetro.zhendehuan.ui.fragment.FragmentHome",
            "com.taltetro.zhendehuan.typelib.ui.fragment.FragmentType",
            "com.taltetro.zhendehuan.newslib.ui.fragment.FragmentDD",
            "com.taltetro.zhendehuan.shopingcar.ui.fragment.FragmentShopCard",
            "com.taltetro.zhendehuan.minelib.ui.fragment.MineFmt",
            "com.taltetro.zhendehuan.newslib.ui.fragment.FragmentShareH5"};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_type, R.id.tab_dd, R.id.tab_car, R.id.tab_mine,
            R.id.tab_share};

    /**
     * The shown main screen's: what 1 (data "typeid") shows the type tab for that type; what 2 shows the 典当 tab.
     */
    public static Handler handler;
    // This instance's handler, kept so onResume can put it back and onDestroy can tell whether the
    // static field is still its own.
    private Handler ownHandler;

    // Indexed by tab; an entry stays null until that tab is first shown.
    private final Fragment[] fragments = new Fragment[TABS.length];
    // -1 before the first showTab, so nothing is hidden then.
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    public void initView() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The type fragment is told the type only when its handler exists. showTab
                    // also gets the data, but it takes effect as arguments only if the tab is
                    // created now.
                    if (FragmentType.handler != null) {
                        Message message = Message.obtain(null, 1);
                        message.setData(msg.getData());
                        FragmentType.handler.sendMessage(message);
                    }
                    showTab(1, msg.getData());
                } else if (msg.what == 2) {
                    showTab(2, null);
                }
            }
        };
        // Key "4" opens mine, "9" is clamped to 5, and a missing or non-numeric key opens home.
        showTab(tabOf(getIntent().getStringExtra("key")), null);
    }

    private static int tabOf(String key) {
        try {
            return Math.max(0, Math.min(TABS.length - 1, Integer.parseInt(key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i, null);
            }
        }
    }

    /**
     * Shows tab index; arguments go to its fragment when the tab is first created.
     */
    void showTab(int index, Bundle arguments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Showing the current tab again hides nothing and just shows it.
        if (current >= 0 && current != index) {
            ft.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = FragmentRouter.getFragment(TABS[index]);
            // Arguments are set only on creation; later calls for an existing tab ignore them.
            fragments[index].setArguments(arguments);
            ft.add(R.id.main_content, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch that arrives through the handler after state
        // saving still go through, though that switch is then not restored.
        ft.commitAllowingStateLoss();
        current = index;
        // Marks only the chosen tab's button as selected, so the buttons follow the shown
        // fragment.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another MainActivity may have taken the static handler; the one coming to the front
        // takes it back.
        handler = ownHandler;
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only when it is this activity's own, so a newer instance keeps
        // its handler.
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }
}
