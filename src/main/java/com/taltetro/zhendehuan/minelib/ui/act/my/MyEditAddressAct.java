/*
 * Lets the user edit one saved delivery address and send the change to the server. initView first
 * parses the bundled city.json region tree into province, city and district lists. It then fills
 * the form from the AddressListModel.ListBean passed as the "addbean" extra. Tapping the address
 * row opens a bottom dialog with three linked wheels backed by those lists, and confirming it
 * writes the chosen names into province_name, city_name and area_name. Saving checks the form and
 * calls editAddress; after a successful reply the screen requests the address list again, posts
 * the result on EventBus and closes.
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
import com.bs.baselib.listener.WheelView;
import com.bs.baselib.model.AddressListModel;
import com.bs.baselib.model.MessageEvent;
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

public class MyEditAddressAct extends BaseActivity<MyAddressStore, MyAddressAction> {



    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_detail)
    EditText etDetail;
    @BindView(R2.id.btn_save)
    Button btnSave;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.ll_address)
    LinearLayout llAddress;
    /**
     * The visibility of this check mark is the default-address flag: initView shows it when the
     * stored flag is "1", and save sends "1" while it is visible and "0" otherwise.
     */
    @BindView(R2.id.iv_gou)
    ImageView ivGou;
    @BindView(R2.id.ll_default)
    LinearLayout llDefault;


    /**
     * Built on the first showPlaceDialog call and reused after that, so the wheels keep their last
     * positions between openings.
     */
    private Dialog placeDialog;
    private WheelView wv;
    private WheelView wv_province, wv_city, wv_area;

    /**
     * Full region tree, parsed once in getaddressinfo; the wheel listeners look up child lists in
     * it each time a selection changes.
     */
    private CityObj model;          //解析json对象
    /**
     * These names are what the save request sends. They start from the address being edited and
     * change only when the picker is confirmed, so saving without opening the picker resends the
     * stored region. They stay empty when no "addbean" extra is given.
     */
    private String province_name = "";
    private String city_name = "";
    private String area_name = "";

    /**
     * Static, so every instance of this activity shares these lists. getaddressinfo clears and
     * refills them in each initView, and the wheel listeners refill them in place. couny_list
     * holds the districts of the selected city.
     */
    private static ArrayList<DDModel> city_list = new ArrayList<>();
    private static ArrayList<DDModel> couny_list = new ArrayList<>();
    private ArrayList<DDModel> province_list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_add_address;
    }

    @Override
    public void initView() {
        // Must run before the picker can open, because the wheel adapters wrap the lists this call
        // fills.
        getaddressinfo();
        title.setText("编辑地址");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightToolbar.setText("删除");
        // Null when the extra is missing; the form then stays blank and the region names stay
        // empty.
        listBean = (AddressListModel.ListBean) getIntent().getSerializableExtra("addbean");

        if (listBean != null) {
            province_name = listBean.getProvince();
            city_name = listBean.getCity();
            area_name = listBean.getArea();
            etName.setText(listBean.getUname());
            etPhone.setText(listBean.getPhone());
            etDetail.setText(listBean.getInfo());
            // Only the emptiness of this text is checked on save; the request sends the separate
            // province, city and area names instead.
            tvAddress.setText(listBean.getAddr_info());
            if ("1".equals(listBean.getDefaultX())){
                ivGou.setVisibility(View.VISIBLE);
            }else{
                ivGou.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Code 3 is the reply to editAddress. A success does not close the screen but calls postData
     * to reload the list. Code 2 carries an AddressListModel, which is posted as MessageEvent 17
     * for subscribers before finish(). Either error path shows the store's message and keeps the
     * screen open.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 2) {
            if (event.error) {
                showToast(event.message);
            } else {
                AddressListModel models = (AddressListModel) event.obj;
                EventBus.getDefault().post(new MessageEvent(17,models));
                finish();
            }
        }
        if (event.code == 3) {
            if (event.error) {
                showToast(event.message);
            } else {
                postData();
            }
        }
    }

    AddressListModel.ListBean listBean;

    /**
     * Requests page 1 with up to 100 addresses, using the saved token; the reply reaches
     * updateView as an AddressListModel.
     */
    private void postData(){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        params.put("limit", "100");
        params.put("page", "1");
        actionsCreator().addressList((RxAppCompatActivity) mContext, params);
    }

    /**
     * Checks name, phone, address and detail in that order and stops at the first empty field with
     * its prompt. Only emptiness is checked, not the phone format. The wait dialog appears only
     * once every field has passed.
     */
    @OnClick(R2.id.btn_save)
    void OnClick() {

        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = tvAddress.getText().toString();
        String detail = etDetail.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(address)) {
            showToast("请选择收货地址");
        } else if (TextUtils.isEmpty(detail)) {
            showToast("请输入详细地址");
        } else {
            showWaitDialog("请稍后...");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("uname", name);
            params.put("phone", phone);
            params.put("province", province_name);
            params.put("city", city_name);
            params.put("area", area_name);
            params.put("info", detail);
            if (ivGou.getVisibility() == View.VISIBLE) {
                params.put("default", "1");
            } else {
                params.put("default", "0");
            }
            // The id tells the server which saved address to overwrite; it comes from the listBean
            // read in initView.
            params.put("id", listBean.getId());
            actionsCreator().editAddress(this, params);
        }
    }

    @OnClick(R2.id.ll_address)
    void checkOnclick() {
        showPlaceDialog();
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }


    /**
     * Prepares the first wheel contents: all provinces, the cities of the first province and the
     * districts of that province's first city. Child lists are found by building an AreaObj that
     * carries only the parent id and passing it to indexOf, so the match rests on AreaObj's
     * equals. With no match indexOf gives -1 and get throws, as does get(0) on an empty list.
     */
    private void getaddressinfo() {
        String area_strs = FileUtil.readAssets(this, "city.json");
        Gson mGson = new Gson();
        model = mGson.fromJson(area_strs, CityObj.class);

        province_list.clear();
        province_list.addAll(model.getProvince());

        String provinceid = province_list.get(0).getAreaid();
        AreaObj city = new AreaObj();
        city.setPid(provinceid);
        city_list.clear();
        city_list.addAll(model.getCity().get(model.getCity().indexOf(city)).getList());

        String cityid = city_list.get(0).getAreaid();
        AreaObj area = new AreaObj();
        area.setPid(cityid);
        couny_list.clear();
        couny_list.addAll(model.getArea().get(model.getArea().indexOf(area)).getList());
        // Drops a leading "不限" ("no limit") entry so the wheel shows real districts only; just the
        // first entry is checked.
        if ("不限".equals(couny_list.get(0).getAreaname())) {
            couny_list.remove(0);
        }

    }

    /**
     * 收货地址
     */
    private void showPlaceDialog() {
        // The views and listeners are built only on the first call; later calls just show the same
        // dialog again.
        if (placeDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dia_picker_time, null);
            placeDialog = DialogUtil.getDialog(this, view, Gravity.BOTTOM, false);
            wv_province = (WheelView) view.findViewById(R.id.wv_year);
            wv_city = (WheelView) view.findViewById(R.id.wv_month);
            wv_area = (WheelView) view.findViewById(R.id.wv_day);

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
                    //判断省市区是否正常加载
                    if (wv_province.isEnabled() && wv_city.isEnabled() && wv_area.isEnabled()) {
                        // Runs only while all three wheels report enabled; otherwise the tap does
                        // nothing. It joins the three names with single spaces for display, and
                        // stores each name separately for the request.
                        String place = province_list.get(wv_province.getCurrentItem()).getAreaname() + " " +
                                city_list.get(wv_city.getCurrentItem()).getAreaname() + " " +
                                couny_list.get(wv_area.getCurrentItem()).getAreaname();
                        province_name = province_list.get(wv_province.getCurrentItem()).getAreaname();
                        city_name = city_list.get(wv_city.getCurrentItem()).getAreaname();
                        area_name = couny_list.get(wv_area.getCurrentItem()).getAreaname();
                        tvAddress.setText(place);
                        placeDialog.dismiss();
                    }
                }
            });

            // The province wheel scrolls cyclically. Choosing province i rebuilds the city list
            // and then the district list of its first city. Both lower wheels are reset to index
            // 0, because their old index may be past the end of the new lists.
            wv_province.setAdapter(new ArrayWheelAdapter<>(province_list));
            wv_province.setCyclic(true);
            wv_province.setHide(true);
            wv_province.setOnItemSelectedListener(new com.bs.baselib.listener.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int i) {
                    String provinceid = province_list.get(i).getAreaid();
                    AreaObj city = new AreaObj();
                    city.setPid(provinceid);
                    city_list.clear();
                    city_list.addAll(model.getCity().get(model.getCity().indexOf(city)).getList());
                    // The list is refilled in place and then given a new adapter, so the wheel
                    // picks up the new contents.
                    wv_city.setAdapter(new ArrayWheelAdapter<>(city_list));
                    wv_city.setCurrentItem(0);

                    String cityid = city_list.get(0).getAreaid();
                    AreaObj area = new AreaObj();
                    area.setPid(cityid);
                    couny_list.clear();
                    couny_list.addAll(model.getArea().get(model.getArea().indexOf(area)).getList());
                    if ("不限".equals(couny_list.get(0).getAreaname())) {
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
            wv_city.setOnItemSelectedListener(new com.bs.baselib.listener.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int i) {
                    // A city change rebuilds only the districts; the province and city lists stay
                    // as they are.
                    couny_list.clear();
                    //获取县级市的编号
                    String cityid = city_list.get(i).getAreaid();
                    AreaObj area = new AreaObj();
                    area.setPid(cityid);
                    couny_list.addAll(model.getArea().get(model.getArea().indexOf(area)).getList());
                    if ("不限".equals(couny_list.get(0).getAreaname())) {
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
            // No list depends on the district, so this listener only marks all three wheels
            // enabled, which lets submit accept the choice.
            wv_area.setOnItemSelectedListener(new com.bs.baselib.listener.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    wv_city.setEnabled(true);
                    wv_province.setEnabled(true);
                    wv_area.setEnabled(true);
                }
            });
            // Each wheel gets references to the other two.
            wv_province.setWv(wv_city, wv_area);
            wv_city.setWv(wv_province, wv_area);
            wv_area.setWv(wv_province, wv_city);
            // Starts every wheel at its first item, matching the lists getaddressinfo prepared.
            wv_province.setCurrentItem(0);
            wv_city.setCurrentItem(0);
            wv_area.setCurrentItem(0);
        }
        placeDialog.show();
    }

}
