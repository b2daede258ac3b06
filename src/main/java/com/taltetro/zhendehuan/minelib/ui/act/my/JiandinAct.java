/*
 * Appointment screen for an in-store appraisal, with two modes chosen by the "type" extra: "1"
 * shows an empty form for booking, and any other value shows an existing appointment read-only. In
 * booking mode the user enters a name and phone number and picks a date from a picker. The store
 * comes from MendianAct through request 1000, which onActivityResult handles. The submit button
 * then sends everything through JiandinAction.getJianding. In view mode initView at once requests
 * the appointment for the "order" number through getYuyue. updateView treats event code 1 as the
 * booking result and code 2 as the loaded appointment.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.bs.baselib.utils.Utils;
import com.bs.baselib.view.TimePickerView;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.actions.JiandinAction;
import com.taltetro.zhendehuan.minelib.ui.model.AppointMentModel;
import com.taltetro.zhendehuan.minelib.ui.stores.JiandinStore;
import com.peldevo.network.Loading;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述： 到店鉴定预约 / 查看预约
 */
public class JiandinAct extends BaseActivity<JiandinStore, JiandinAction> {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_mendian)
    TextView tvMendian;
    @BindView(R.id.btn_yuyue)
    Button btnYuyue;
    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Order number from the "order" extra; it is sent as orderNo with both the lookup and the
     * booking request.
     */
    private String order;
    /**
     * Mode flag from the "type" extra. It must be present, since initView calls equals on it, and
     * only "1" means booking.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_jiandin;
    }

    @Override
    public void initView() {
        order = getIntent().getStringExtra("order");
        type = getIntent().getStringExtra("type");

        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Any value other than "1" takes the read-only branch: the submit button is hidden and all
        // four inputs are disabled before the lookup is sent.
        if (type.equals("1")) {
            title.setText("到店鉴定");
        } else {
            title.setText("查看预约");
            btnYuyue.setVisibility(View.GONE);
            editName.setEnabled(false);
            editPhone.setEnabled(false);
            tvTime.setEnabled(false);
            tvMendian.setEnabled(false);


            // The lookup needs only the saved login token and the order number; the form is filled
            // in updateView under code 2 when the answer arrives.
            Map<String, String> map = new HashMap<>();
            map.put("token", SPUserInfo.getToken(this));
            map.put("orderNo", order);
            Loading.show(this, "请稍后");
            actionsCreator().getYuyue((RxAppCompatActivity) mContext, map);
        }
    }

    @Override
    public void initData() {
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides any soft keyboard first so it does not cover the picker.
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                TimePickerView timePickerView = new TimePickerView(JiandinAct.this,
                        com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setTitle("预约时间");
                // Only the years 2018 to 2035 can be picked. The YEAR_MONTH_DAY type gives day
                // precision, so no hour is chosen.
                timePickerView.setRange(2018, 2035);
                timePickerView.show();
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        long time = date.getTime();
                        // This displayed text is later passed through Utils.dayToSeconds on submit, so
                        // it must stay in a format that helper accepts.
                        tvTime.setText(Utils.getDate2(time));
                    }
                });
            }
        });


        tvMendian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "from" extra makes MendianAct return the tapped store's name as the
                // "mendian" result instead of opening its map. The request code 1000 must match
                // the check in onActivityResult.
                startActivityForResult(new Intent(JiandinAct.this, MendianAct.class).putExtra("from", "mendian"), 1000);

            }
        });

        btnYuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in screen order, and only the first empty one is reported.
                // isEmpty tests the text without trimming it.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    showToast("请输入姓名");
                } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    showToast("请选择预约时间");
                } else if (TextUtils.isEmpty(tvMendian.getText().toString())) {
                    showToast("请选择预约门店");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", SPUserInfo.getToken(JiandinAct.this));
                    map.put("orderNo", order);
                    map.put("name", editName.getText().toString());
                    map.put("phone", editPhone.getText().toString());
                    // Only the time is trimmed and converted through Utils.dayToSeconds. The store
                    // is sent as the displayed store name.
                    map.put("time", Utils.dayToSeconds(tvTime.getText().toString().trim()));
                    map.put("store", tvMendian.getText().toString());
                    Loading.show(JiandinAct.this, "正在预约，请稍后...");
                    actionsCreator().getJianding((RxAppCompatActivity) mContext, map);
                }
            }
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);

        // Code 1 on success shows a toast and closes the screen. On failure it shows the server's
        // message and leaves the form as typed.
        if (event.code == 1) {
            if (event.error) {
                showToast(event.message);
            } else {
                showToast("预约成功");
                finish();
            }
        } else if (event.code == 2) {
            if (event.error) {
                showToast(event.message);
            } else {
                // For code 2, obj must be an AppointMentModel; its info block supplies the four
                // displayed values.
                AppointMentModel model = (AppointMentModel) event.obj;
                editPhone.setText(model.getInfo().getApply_phone());
                editName.setText(model.getInfo().getApply_name());
                tvMendian.setText(model.getInfo().getApply_store());
                tvTime.setText(model.getInfo().getApply_submit_time());

                // The fields stay disabled from initView; only their text colour is set to black
                // after filling.
                editPhone.setTextColor(ContextCompat.getColor(JiandinAct.this, R.color.black));
                editName.setTextColor(ContextCompat.getColor(JiandinAct.this, R.color.black));
                tvMendian.setTextColor(ContextCompat.getColor(JiandinAct.this, R.color.black));
                tvTime.setTextColor(ContextCompat.getColor(JiandinAct.this, R.color.black));

            }
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick (result not OK) keeps the previous store text, because data is read
        // only on RESULT_OK.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            tvMendian.setText(data.getStringExtra("mendian"));
        }
    }
}
