/*
 * First step of changing the bound phone: the user re-enters the number stored for the account,
 * requests an SMS code for it, and submits the number and code. getCode compares the entry with
 * SPUserInfo.getPhone, then calls nowPhoneCode and starts a 60-second TimeCount that locks tvCode.
 * checkNowPhone validates the fields and sends the token, phone and code. In updateView, code 1
 * shows the reply text, and a code-2 success opens MyGbNewPhoneAct for the second step. The latest
 * instance is also kept in a static field for getInstance.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.MyGbPhoneAction;
import com.taltetro.zhendehuan.minelib.ui.stores.MyGbPhoneStore;
import com.peldevo.network.Loading;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * 更换手机号
 */
public class MyGbPhoneAct extends BaseActivity<MyGbPhoneStore, MyGbPhoneAction> {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_code)
    TextView tvCode;
    @BindView(R2.id.et_yzm)
    EditText etYzm;
    @BindView(R2.id.btn_save)
    Button btnSave;
    /**
     * Static holder for the latest instance, set in initView. getInstance returns null until an
     * instance has run initView, and again once that instance is destroyed.
     */
    private static MyGbPhoneAct ins = null;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_gb_phone;
    }

    @Override
    protected void onDestroy() {
        times.cancel();
        // The field is cleared only while it still points at this instance, so destroying an older
        // screen never wipes a newer one set by its own initView.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Set first in initView, so getInstance returns this screen from here on.
        ins = this;
        times = new TimeCount(60000, 1000);
        title.setText("更绑手机");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R2.id.tv_code)
    void getCode() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("手机号不能为空");
        } else if (!etPhone.getText().toString().equals(SPUserInfo.getPhone(mContext))) {
            showToast("原手机号输入错误");
        } else {
            Loading.show(mContext,"请稍后...");
            // The timer and the disabled state begin before the request result is known. tvCode is
            // re-enabled only by onFinish, after 60 s.
            times.start();
            tvCode.setClickable(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("phone", etPhone.getText().toString());
            actionsCreator().nowPhoneCode((RxAppCompatActivity) mContext, params);
        }
    }

    @OnClick(R2.id.btn_save)
    void checkNowPhone() {
        // Unlike getCode, this path does not compare the number with the stored one. It checks for
        // emptiness, an 11-character length and a non-empty code, in that order.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("手机号不能为空");
        } else if (etPhone.getText().toString().length() != 11) {
            showToast("请输入合法的手机号");
        } else if (TextUtils.isEmpty(etYzm.getText())) {
            showToast("请输入短信验证码");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("phone", etPhone.getText().toString());
            params.put("code", etYzm.getText().toString());
            actionsCreator().checkNowPhone((RxAppCompatActivity) mContext, params);
        }
    }

    /**
     * Returns null when no instance is live, so callers must check for null.
     */
    public static MyGbPhoneAct getInstance() {
        return ins;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        switch (event.code) {
            case 1:
                if (event.error) {
                    showToast(event.message);
                } else {
                    showToast((String) event.obj);
                }
                break;
            case 2:
                if (event.error) {
                    showToast(event.message);
                } else {
                    showToast((String) event.obj);
                    // This screen is not finished, so it stays beneath the new-number screen in
                    // the back stack.
                    startActivity(new Intent(mContext, MyGbNewPhoneAct.class));
                }
                break;
        }
    }

    TimeCount times;

    /**
     * Same countdown as on the new-number screen: each tick locks tvCode and shows the seconds
     * left, and onFinish unlocks it.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setText("重新验证");
            tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setClickable(false);
            // Whole seconds come from integer division, so 30500 ms left reads (30).
            tvCode.setText("(" + millisUntilFinished / 1000 + ")重新验证");

        }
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
