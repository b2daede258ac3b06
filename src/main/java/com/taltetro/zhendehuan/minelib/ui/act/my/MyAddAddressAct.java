/*
 * Collects a recipient name, phone number, a province/city/area picked from three linked wheels, a
 * detail line and a default flag, then submits them through the action creator's addAddress. The
 * region tree comes from the bundled city.json asset, which initView parses once into model.
 * province_list, city_list and couny_list hold what each wheel currently shows, and they are
 * rebuilt whenever a higher wheel changes. The store answers with change events: a successful code
 * 1 triggers an address-list reload through postData. A successful code 2 carries that list, which
 * is posted on EventBus as message 17 before the screen closes.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.listener.ArrayWheelAdapter;
import com.bs.baselib.listener.OnItemSelectedListener;
import com.bs.baselib.listener.WheelView;
import com.bs.baselib.model.AddressListModel;
import com.bs.baselib.model.MessageEvent;
import com.bs.baselib.utils.Constant;
import com.bs.baselib.utils.DialogUtil;
import com.bs.baselib.utils.FileUtil;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.MyAddressAction;
import com.taltetro.zhendehuan.minelib.ui.model.AreaObj;
import com.taltetro.zhendehuan.minelib.ui.model.CityObj;
import com.taltetro.zhendehuan.minelib.ui.model.DDModel;
import com.taltetro.zhendehuan.minelib.ui.stores.MyAddressStore;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加收货地址
 */
public class MyAddAddressAct extends BaseActivity<MyAddressStore, MyAddressAction> {
    @BindView(R2.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    /**
     * Built on the first tap of the address row by showPlaceDialog and reused afterwards, so wheel
     * positions survive between openings.
     */
    private Dialog placeDialog;
    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv_area;
    private WheelView wv;
    /**
     * Static, so every instance of this screen shares the city and area columns; getaddressinfo
     * clears and refills them on each initView, and the wheel listeners refill them on each
     * selection.
     */
    private static ArrayList<DDModel> city_list = new ArrayList<DDModel>();
    private static ArrayList<DDModel> couny_list = new ArrayList<DDModel>();
    @BindView(R2.id.et_name)
   EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.ll_address)
    LinearLayout llAddress;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.et_detail)
    EditText etDetail;
    @BindView(R2.id.ll_default)
    LinearLayout llDefault;
    @BindView(R2.id.iv_gou)
    ImageView ivGou;
    @BindView(R2.id.btn_save)
    Button btnSave;
    /**
     * Set only when the picker's confirm button accepts a selection; these fields, not the joined
     * tvAddress text, are what the save request sends.
     */
    private String province_name = "";
    private String city_name = "";
    private String area_name = "";

    private ArrayList<DDModel> province_list = new ArrayList<DDModel>();
    /**
     * Parsed region data; cities and areas are found in it by parent id, not by position.
     */
    private CityObj model;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_add_address;
    }

    @Override
    public void initView() {
        // Runs before the dialog can be opened, so the three lists already hold a first province,
        // its cities and that city's areas when the wheels get their adapters.
        getaddressinfo();
        title.setText("添加收货地址");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Code 1 is handled as the reply that leads to a list refresh: an error only shows its
        // message, and success fetches the list instead of closing.
        if (event.code == 1) {
            if (event.error) {
                showToast(event.message);
                return;
            } else {
                postData();
            }
        }
        // Code 2 carries the refreshed AddressListModel; other screens receive it through EventBus
        // message 17, and this screen closes only after that post.
        if (event.code == 2) {
            if (event.error) {
                showToast(event.message);
                return;
            } else {
                AddressListModel models = (AddressListModel) event.obj;
                EventBus.getDefault().post(new MessageEvent(17, models));
                finish();
            }
        }
    }


    /**
     * Requests page 1 with a limit of 100 using the saved token; the result comes back through
     * updateView as code 2.
     */
    private void postData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        params.put("limit", "100");
        params.put("page", "1");
        actionsCreator().addressList((RxAppCompatActivity) mContext, params);
    }


    /**
     * The check mark's visibility is the only record of the default choice; OnClick reads it back
     * when building the request.
     */
    @OnClick(R2.id.ll_default)
    void isDefaultClick() {
        if (ivGou.getVisibility() == View.VISIBLE) {
            ivGou.setVisibility(View.GONE);
        } else {
            ivGou.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are checked in order: name, phone, picked address, detail. The first empty one shows
     * its prompt and stops the save. Only emptiness is tested, not the format.
     */
    @OnClick(R2.id.btn_save)
    void OnClick() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = tvAddress.getText().toString();
        String detail = etDetail.getText().toString();
        if (TextUtils.isEmpty(name)){
            showToast("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(address)){
            showToast("请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(detail)){
            showToast("请输入详细地址");
            return;
        }
        // The wait dialog is shown only after validation passes, so a rejected form never shows
        // it.
        showWaitDialog("请稍后...");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        params.put("uname", name);
        params.put("phone", phone);
        params.put("province", province_name);
        params.put("city", city_name);
        params.put("area", area_name);
        params.put("info", detail);
        // A visible check mark sends "1" and a hidden one sends "0".
        if (ivGou.getVisibility() == View.VISIBLE) {
            params.put("default", "1");
        } else {
            params.put("default", "0");
        }
        actionsCreator().addAddress(this, params);
    }

    @OnClick(R2.id.ll_address)
    void checkOnclick(){
        showPlaceDialog();
    }


    /**
     * Seeds the lists with the first province's cities and the first of those cities' areas. Each
     * lookup builds a probe AreaObj with only pid set and passes it to indexOf, so it depends on
     * AreaObj equality matching on pid. For example, if the first province has areaid P, the probe
     * with pid P finds the city group whose pid is P, and that group's list becomes city_list.
     */
    private void getaddressinfo() {
        String area_str = FileUtil.readAssets(this, "city.json");
        Gson mGson = new Gson();
        model = mGson.fromJson(area_str, CityObj.class);
        province_list.clear();
        province_list.addAll(model.getProvince());
        String provinceid =province_list.get(0).getAreaid();
        AreaObj city=new AreaObj();
        city.setPid(provinceid);
        city_list.clear();
        city_list.addAll(model.getCity().get(model.getCity().indexOf(city)).getList());
        String cityid = city_list.get(0).getAreaid();
        AreaObj area=new AreaObj();
        area.setPid(cityid);
        couny_list.clear();
        couny_list.addAll(model.getArea().get(model.getArea().indexOf(area)).getList());
        // Only position 0 is checked; a leading "不限" entry is dropped so the area wheel lists real
        // districts only.
        if ("不限".equals(couny_list.get(0).getAreaname())){
            couny_list.remove(0);
        }
    }

    /**
     * 显示地区类型的dialog
     */
    private void showPlaceDialog() {
        // The view, listeners and initial positions are set up only on the first call; later calls
        // just show the same dialog again.
        if (placeDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dia_picker_time, null);
            placeDialog = DialogUtil.getDialog(this, view, Gravity.BOTTOM, false);
            // The picker layout's year, month and day wheels are reused as the province, city and
            // area columns.
            wv_province = (WheelView) view.findViewById(R.id.wv_year);
            wv_city = (WheelView) view.findViewById(R.id.wv_month);
            wv_area = (WheelView) view.findViewById(R.id.wv_day);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    placeDialog.dismiss();
                }
            });
            TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm does nothing unless all three wheels report enabled; the item
                    // listeners below set them back to enabled after each selection.
                    if (wv_province.isEnabled() && wv_city.isEnabled() && wv_area.isEnabled()) {
                        // Joins the three names with single spaces, e.g. province A, city B and
                        // area C display as "A B C". The same three names are stored separately
                        // for the request.
                        String place = province_list.get(wv_province.getCurrentItem()).getAreaname() + " " + city_list.get(wv_city.getCurrentItem()).getAreaname() + " " + couny_list.get(wv_area.getCurrentItem()).getAreaname();
                        province_name = province_list.get(wv_province.getCurrentItem()).getAreaname();
                        city_name = city_list.get(wv_city.getCurrentItem()).getAreaname();
                        area_name = couny_list.get(wv_area.getCurrentItem()).getAreaname();
                        tvAddress.setText(place);
                        placeDialog.dismiss();
                    }

                }
            });
            wv_province.setAdapter(new ArrayWheelAdapter<>(province_list));
            wv_province.setCyclic(true);
            wv_province.setHide(true);
            // A province change rebuilds the city list from the new province id and the area list
            // from that province's first city, then resets both lower wheels to 0. This keeps the
            // lower indexes in range of the new lists.
            wv_province.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    String provinceid =province_list.get(index).getAreaid();
                    AreaObj city=new AreaObj();
                    city.setPid(provinceid);
                    city_list.clear();
                    city_list.addAll(model.getCity().get(model.getCity().indexOf(city)).getList());
                    wv_city.setAdapter(new ArrayWheelAdapter<>(city_list));
                    wv_city.setCurrentItem(0);
                    String cityid = city_list.get(0).getAreaid();
                    AreaObj area=new AreaObj();
                    area.setPid(cityid);
                    couny_list.clear();
                    couny_list.addAll(model.getArea().get(model.getArea().indexOf(area)).getList());
                    if ("不限".equals(couny_list.get(0).getAreaname())){
                        couny_list.remove(0);
                    }
                    wv_area.setAdapter(new ArrayWheelAdapter<>(couny_list));
                    wv_area.setCurrentItem(0);
                    wv_province.setEnabled(true);
                }
            });
            wv_city.setAdapter(new ArrayWheelAdapter<>(city_list));
            wv_city.setCyclic(true);
            wv_city.setHide(true);
            // A city change rebuilds only the area column, using the same pid lookup and the same
            // "不限" removal, then resets it to 0.
            wv_city.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    couny_list.clear();
                    String cityid = city_list.get(index).getAreaid();
                    AreaObj area=new AreaObj();
                    area.setPid(cityid);
                    couny_list.addAll(model.getArea().get(model.getArea().indexOf(area)).getList());
                    if ("不限".equals(couny_list.get(0).getAreaname())){
                        couny_list.remove(0);
                    }
                    wv_area.setAdapter(new ArrayWheelAdapter<>(couny_list));
                    wv_area.setCurrentItem(0);
                    wv_city.setEnabled(true);
                    wv_province.setEnabled(true);
                }
            });
            wv_area.setAdapter(new ArrayWheelAdapter<>(couny_list));
            wv_area.setCyclic(true);
            wv_area.setHide(true);
            wv_area.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    wv_city.setEnabled(true);
                    wv_province.setEnabled(true);
                    wv_area.setEnabled(true);
                }
            });
            // Each wheel is given references to its two siblings.
            wv_province.setWv(wv_city, wv_area);
            wv_city.setWv(wv_province, wv_area);
            wv_area.setWv(wv_province, wv_city);

            boolean pro = false;
            boolean cit = false;
            boolean con = false;

            // The header shows the concatenated Constant province, city and district values.
            tv_name.setText(Constant.province + Constant.city + Constant.district);
            // Preselects the wheel whose name matches Constant.province. The loop does not break,
            // so a later duplicate name wins, and with no match the wheel falls back to index 0.
            // The city and area loops below follow the same rule.
            for (int q = 0; q < province_list.size(); q++) {
                if (Constant.province.equals(province_list.get(q).getAreaname())) {
                    wv_province.setCurrentItem(q);
                    pro = true;
                }
            }
            if (!pro) {
                wv_province.setCurrentItem(0);
            }

            for (int w = 0; w < city_list.size(); w++) {
                if (Constant.city.equals(city_list.get(w).getAreaname())) {
                    wv_city.setCurrentItem(w);
                    cit = true;
                }

            }
            if (!cit) {
                wv_city.setCurrentItem(0);
            }

            for (int e = 0; e < couny_list.size(); e++) {
                if (Constant.district.equals(couny_list.get(e).getAreaname())) {
                    wv_area.setCurrentItem(e);
                    con = true;
                }
            }

            if (!con) {
                wv_area.setCurrentItem(0);
            }
          
        }
        // Runs on every call, including the first, once the dialog exists.
        placeDialog.show();
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
