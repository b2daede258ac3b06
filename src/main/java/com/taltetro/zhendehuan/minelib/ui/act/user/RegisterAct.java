/*
 * Runs a sign-up screen where the user enters a phone number, requests an SMS code, then submits
 * the code with a password typed twice. Both actions check the fields, show a loading indicator
 * and pass the data to the action creator. updateView reacts to store events: code 1 drives the
 * code button and the countdown, and code 2 closes the screen on success. A 60-second TimeCount
 * keeps the code button locked while it runs. Province and city data is read from an asset file at
 * start and feeds a two-wheel address picker that is built on first use.
 */
package com.taltetro.zhendehuan.minelib.ui.act.user;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.listener.ArrayWheelAdapter;
import com.bs.baselib.listener.OnItemSelectedListener;
import com.bs.baselib.listener.WheelView;
import com.bs.baselib.utils.Constant;
import com.bs.baselib.utils.DialogUtil;
import com.bs.baselib.utils.FileUtil;
import com.bs.baselib.utils.ImageUtil;
import com.bs.baselib.utils.ProjectConfig;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.RegisterAction;
import com.taltetro.zhendehuan.minelib.ui.model.AreaObj;
import com.taltetro.zhendehuan.minelib.ui.model.CityObj;
import com.taltetro.zhendehuan.minelib.ui.model.DDModel;
import com.taltetro.zhendehuan.minelib.ui.stores.RegisterStore;
import com.peldevo.network.Loading;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Router("RegisterAct")
public class RegisterAct extends BaseActivity<RegisterStore, RegisterAction> {
    @BindView(R2.id.tvCode)
    TextView tvCode;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_code)
    EditText et_code;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.et_pwd2)
    EditText etPwd2;
    @BindView(R2.id.llAddress)
    LinearLayout llAddress;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    /**
     * Photo-source dialog; showPhotoDialog builds a new one on every call.
     */
    private Dialog dialog;
    /**
     * Address picker, built once on first open and reused after that, so the wheel setup in
     * showPlaceDialog runs only the first time.
     */
    private Dialog placeDialog;
    private WheelView wv_province, wv_city, wv_area;

    /**
     * Request codes passed to requestPermissions; they tell apart the storage and camera
     * permission requests.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 7; //写存储权限
    private static final int TAKE_PHOTO_REQUEST_CODE = 1; //相机权限

    Handler h;
    /**
     * Countdown that locks tvCode after a code is sent; created in initView and cancelled in
     * onDestroy.
     */
    TimeCount times;
    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_register;
    }

    @Override
    public void initView() {
        // Runs first so province_list and city_list are filled before the picker can be opened.
        getaddressinfo();
        title.setText("注册");
        // Total 60000 ms with a tick every 1000 ms gives about 60 one-second updates of the button
        // label.
        times = new TimeCount(60000, 1000);
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Routers.open(mContext, "jiashang://UserAgreementAct");
            }
        });

        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @OnClick(R2.id.tvCode)
    void getCode() {
        // Only emptiness and a length of exactly 11 characters are checked, so "12345678901"
        // passes and "1234" does not.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("手机号不能为空");
        } else if (etPhone.getText().toString().length() != 11) {
            showToast("请输入合法的手机号");
        } else {
            Loading.show(mContext, "请稍后...");
            // The reply is handled in updateView's code-1 branch, which starts the countdown on
            // success or makes tvCode clickable again on error.
            actionsCreator().get_reg_code((RxAppCompatActivity) mContext, etPhone.getText().toString());
        }
    }

    @OnClick(R2.id.btnSubmit)
    void btnRegister() {

        // Checks run in order and stop at the first failure: phone empty, phone length, SMS code
        // empty, password empty, passwords differ. An empty confirmation field is caught by the
        // last check, because by then the first password is known to be non-empty.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("手机号不能为空");
        } else if (etPhone.getText().toString().length() != 11) {
            showToast("请输入合法的手机号");
        } else if (TextUtils.isEmpty(et_code.getText())) {
            showToast("请输入短信验证码");
        }  else if (TextUtils.isEmpty(etPwd.getText())) {
            showToast("请输入密码");
        } else if (!etPwd2.getText().toString().equals(etPwd.getText().toString())) {
            showToast("两次密码输入不一致");
        } else {
            Loading.show(mContext, "请稍后...");
            // re_pwd is sent even though it has just been checked equal to pwd; the keys phone,
            // code, pwd and re_pwd form the whole request.
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", etPhone.getText().toString());
            params.put("code", et_code.getText().toString());
            params.put("pwd", etPwd.getText().toString());
            params.put("re_pwd", etPwd2.getText().toString());
            actionsCreator().register((RxAppCompatActivity) mContext, params);

        }
    }

    /* 获取倒计时 */

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * On finish the label changes back to a retry prompt and the button accepts taps again.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            tvCode.setText("重新验证");
            tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvCode.setClickable(false);
            // Remaining milliseconds of the current countdown, refreshed once per tick.
            millisLeft = millisUntilFinished;
            tvCode.setText("(" + millisUntilFinished / 1000 + ")" + "重新验证");
        }

    }

    long millisLeft = 0;

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        // Code 1 answers the SMS-code request. On error the button is unlocked so the user can
        // retry; on success the countdown starts and the button stays locked until onFinish.
        if (changeEvent.code == 1) {
            if (changeEvent.error) {
                tvCode.setClickable(true);
                showToast("" + changeEvent.message);
            } else {
                // start() comes before setClickable(false), and onTick also keeps the button
                // locked for as long as the countdown lasts.
                times.start();
                tvCode.setClickable(false);
                showToast((String) changeEvent.obj);
            }
        } else if (changeEvent.code == 2) {
            if (changeEvent.error) {
                showToast("" + changeEvent.message);
            } else {
                showToast((String) changeEvent.obj);

                finish();
            }
        }
    }

    //选择地址

    private static ArrayList<DDModel> city_list = new ArrayList<>();
    /**
     * Province entries from the asset file, loaded in getaddressinfo; the province wheel's adapter
     * wraps this list.
     */
    private ArrayList<DDModel> province_list = new ArrayList<>();
    private String province_name = "";
    private String city_name = "";
    /**
     * Parsed contents of city.json; the picker reads each province's city list from it.
     */
    private CityObj model;

    @OnClick(R2.id.llAddress)
    void checkOnclick() {
        showPlaceDialog();
    }

    private void showPlaceDialog() {
        //选择地点
        if (placeDialog == null) {
            // Reuses the year/month/day picker layout. The third wheel and the name label are
            // hidden, which leaves a province wheel and a city wheel.
            View view = LayoutInflater.from(this).inflate(R.layout.dia_picker_time, null);
            placeDialog = DialogUtil.getDialog(this, view, Gravity.BOTTOM, false);
            wv_province = (WheelView) view.findViewById(R.id.wv_year);
            wv_city = (WheelView) view.findViewById(R.id.wv_month);
            wv_area = (WheelView) view.findViewById(R.id.wv_day);
            wv_area.setVisibility(View.GONE);
            TextView tv_name = ((TextView) view.findViewById(R.id.tv_name));
            tv_name.setVisibility(View.GONE);
            TextView btnCancel = ((TextView) view.findViewById(R.id.btnCancel));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    placeDialog.dismiss();
                }
            });
            TextView btnSubmit = ((TextView) view.findViewById(R.id.btnSubmit));
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both wheels must be enabled before the choice is kept. The text is "province
                    // city" with one space, e.g. "A B", and the two names are also stored on their
                    // own.
                    if (wv_province.isEnabled()) {
                        if (wv_city.isEnabled()) {
                            String place = province_list.get(wv_province.getCurrentItem()).getAreaname() + " " + city_list.get(wv_city.getCurrentItem()).getAreaname();
                            province_name = province_list.get(wv_province.getCurrentItem()).getAreaname();
                            city_name = city_list.get(wv_city.getCurrentItem()).getAreaname();
                            tvAddress.setText(place);
                            placeDialog.dismiss();
                        }
                    }

                }
            });


            // The adapter wraps province_list itself, so the entries loaded in getaddressinfo are
            // the ones shown.
            wv_province.setAdapter(new ArrayWheelAdapter<>(province_list));
            wv_province.setCyclic(true);
            wv_province.setHide(true);
            wv_province.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Finds the city group for the chosen province by looking up an AreaObj probe
                    // whose only field set is the province id. It then refills city_list in place,
                    // gives the city wheel a fresh adapter, and moves it back to its first city.
                    String provinceid = province_list.get(index).getAreaid();
                    AreaObj city = new AreaObj();
                    city.setPid(provinceid);
                    city_list.clear();
                    city_list.addAll(model.getCity().get(model.getCity().indexOf(city)).getList());
                    wv_city.setAdapter(new ArrayWheelAdapter<>(city_list));
                    wv_city.setCurrentItem(0);
                    String cityid = city_list.get(0).getAreaid();
                    AreaObj area = new AreaObj();
                    area.setPid(cityid);
                    wv_province.setEnabled(true);

                }
            });

            wv_city.setAdapter(new ArrayWheelAdapter<>(city_list));
            wv_city.setCyclic(true);
            wv_city.setHide(true);
            boolean pro, cit;
            pro = cit = false;
            // Preselects the province whose name equals Constant.province. The loop does not
            // break, so if several names matched, the last one would win.
            for (int q = 0; q < province_list.size(); q++) {
                if (Constant.province.equals(province_list.get(q).getAreaname())) {
                    wv_province.setCurrentItem(q);
                    pro = true;
                    // setCurrentItem tells no listener, so the city wheel is given this province's cities here.
                    AreaObj city = new AreaObj();
                    city.setPid(province_list.get(q).getAreaid());
                    city_list.clear();
                    city_list.addAll(model.getCity().get(model.getCity().indexOf(city)).getList());
                }
            }
            // When no province matches, city_list still holds the first province's cities from
            // getaddressinfo, which agrees with the province wheel sitting on item 0.
            if (!pro) {
                wv_province.setCurrentItem(0);
            }
            // Preselects Constant.city within whatever city_list now holds, falling back to the
            // first city.
            for (int w = 0; w < city_list.size(); w++) {
                if (Constant.city.equals(city_list.get(w).getAreaname())) {
                    wv_city.setCurrentItem(w);
                    cit = true;
                }
            }
            if (!cit) {
                wv_city.setCurrentItem(0);
            }
        }
        // Runs on every call, whether the dialog was just built or reused.
        placeDialog.show();
    }

    private void getaddressinfo() {
        // Reads the city.json asset and parses it with Gson into CityObj.
        String area_strs = FileUtil.readAssets(this, "city.json");
        Gson mGson = new Gson();
        model = mGson.fromJson(area_strs, CityObj.class);
        //默认选中省
        province_list.clear();
        // The province list is cleared first so repeated calls do not add duplicates.
        province_list.addAll(model.getProvince());
        String provinceid = province_list.get(0).getAreaid();
        AreaObj city = new AreaObj();
        city.setPid(provinceid);
        //默认选中市
        city_list.clear();
        // City list starts as the first province's cities, so the city wheel has data before any
        // province is chosen.
        city_list.addAll(model.getCity().get(model.getCity().indexOf(city)).getList());
        String cityid = city_list.get(0).getAreaid();
        AreaObj area = new AreaObj();
        area.setPid(cityid);
    }

    //弹出头像窗口


    private void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.mine_dialog_select_head, null);
        TextView take_photo = (TextView) view.findViewById(R.id.take_photo);
        TextView select_album = (TextView) view.findViewById(R.id.select_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image directory is created only when external storage is mounted. The
                // permission check below runs either way.
                boolean sdCardExist = Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED);
                if (sdCardExist) {
                    File file = new File(ProjectConfig.DIR_IMG);
                    if (!file.exists()) {
                        //创建文件夹
                        file.mkdirs();

                        //创建文件
                        try {
                            file.createNewFile();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Without the camera permission, this tap only asks for it under
                // TAKE_PHOTO_REQUEST_CODE; the photo is taken only when permission is already
                // granted.
                if (ContextCompat.checkSelfPermission(RegisterAct.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(RegisterAct.this,
                            new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
                } else {
                    // Passes the fixed name "temp.jpg", so each capture uses the same file name.
                    ImageUtil.takePhotoCrop(RegisterAct.this, "temp.jpg");//拍照
                }
            }
        });
        select_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean sdCardExist = Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED);
                if (sdCardExist) {
                    File file = new File(ProjectConfig.DIR_IMG);
                    if (!file.exists()) {
                        //创建文件夹
                        file.mkdirs();

                        //创建文件
                        try {
                            file.createNewFile();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The album path asks for external-storage write permission under
                // WRITE_STORAGE_REQUEST_CODE and opens the album crop flow only when it is already
                // granted.
                if (ContextCompat.checkSelfPermission(RegisterAct.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(RegisterAct.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_REQUEST_CODE);
                } else {
                    ImageUtil.selectFromAlbumCrop(RegisterAct.this);
                }
            }
        });
        // The dialog is created after the option listeners are set but before the cancel listener,
        // because that listener refers to dialog.
        dialog = DialogUtil.getDialog(this, view, Gravity.BOTTOM, false);
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    String mPhotos = "";
    String headimg = "";

    @Override
    protected void onDestroy() {
        // The countdown would otherwise tick on for up to a minute after the screen closed.
        times.cancel();
        super.onDestroy();
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
