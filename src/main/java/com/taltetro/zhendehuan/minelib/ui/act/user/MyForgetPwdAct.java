/*
 * Runs a password-recovery screen: the user asks for an SMS code for a phone number, then submits
 * the phone, the code and the new password twice. `getCode` starts a 60-second countdown as soon
 * as it sends the request, not when a reply arrives. `btnEtPwd` checks its fields in a fixed order
 * and stops at the first failure. Store results come back through `updateView`: code 1 reports the
 * code request, and code 2 reports the reset and closes the screen on success. `onDestroy` cancels
 * the countdown.
 */
package com.taltetro.zhendehuan.minelib.ui.act.user;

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
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.MyForgetPwdAction;
import com.taltetro.zhendehuan.minelib.ui.stores.MyForgetPwdStore;
import com.peldevo.network.Loading;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class MyForgetPwdAct extends BaseActivity<MyForgetPwdStore, MyForgetPwdAction> {
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_yzm)
    EditText etYzm;
    @BindView(R2.id.btn_et_pwd)
    Button btnSave;
    @BindView(R2.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R2.id.et_new_pwd2)
    EditText etNewPwd2;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_code)
    TextView tvCode;
    TimeCount times;
    /**
     * Holds the milliseconds that remained at the last tick, written by `TimeCount.onTick`.
     */
    long millisLeft = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_forget_pwd;
    }

    @Override
    public void initView() {
        // Sets up the same 60 s timer with 1 s ticks as the login screen; it is not started until
        // a code is requested.
        times = new TimeCount(60000, 1000);
        title.setText("找回密码");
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
        // Checks only that the phone field is non-empty. The button locks at once, so a failed
        // request still leaves it disabled until the countdown ends.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("手机号不能为空");
        } else {
            Loading.show(mContext, "请稍后...");
            times.start();
            tvCode.setClickable(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", etPhone.getText().toString());
            actionsCreator().getForgetCode((RxAppCompatActivity) mContext, params);
        }
    }

    @OnClick(R2.id.btn_et_pwd)
    void btnEtPwd() {
        // The checks run top to bottom, and the first failure shows its toast and stops, so only
        // one message appears per tap.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("手机号不能为空");
        } else if (etPhone.getText().toString().length() != 11) {
            showToast("请输入合法的手机号");
        } else if (TextUtils.isEmpty(etYzm.getText())) {
            showToast("请输入短信验证码");
        } else if (etNewPwd.getText().toString().length() < 6) {
            showToast("密码不能少于6位");
        } else if (TextUtils.isEmpty(etNewPwd.getText())) {
            showToast("请输入密码");
        } else if (!etNewPwd2.getText().toString().equals(etNewPwd.getText().toString())) {
            showToast("两次密码输入不一致");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", etPhone.getText().toString());
            params.put("code", etYzm.getText().toString());
            params.put("pwd", etNewPwd.getText().toString());
            params.put("re_pwd", etNewPwd2.getText().toString());
            actionsCreator().forgetPwd((RxAppCompatActivity) mContext, params);
        }
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // The code-request result only shows a toast; the countdown was already started in
        // `getCode`. On success, `event.obj` must be a String.
        if (event.code == 1) {
            if (event.error) {
                showToast(event.message);
            } else {
                showToast((String) event.obj);
            }
        }
        // On success the screen closes, which returns the user to the screen that opened it.
        if (event.code == 2) {
            if (event.error) {
                showToast(event.message);
            } else {
                showToast("密码找回成功");
                finish();
            }
        }
    }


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

    class TimeCount extends CountDownTimer {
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
            millisLeft = millisUntilFinished;
            // `millisUntilFinished / 1000` truncates, so 59800 ms shows 59.
            tvCode.setText("(" + millisUntilFinished / 1000 + ")重新验证");

        }
    }
}
