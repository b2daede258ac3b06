/*
 * Runs a sign-in screen with two modes, password and SMS code, switched by `status` between two
 * input panels. Each click handler checks its fields, shows a loading indicator and passes a
 * parameter map to the action creator. Results come back to `updateView` as store change events
 * keyed by `event.code`: 1 is the code request, and 2 and 3 are logins, which are handled the same
 * way. After a login succeeds, the screen sets the push alias, connects IM, and then either just
 * closes or opens the main screen, depending on the `key` extra. A 60-second `TimeCount` locks the
 * code button, and `onDestroy` cancels it.
 */
package com.taltetro.zhendehuan.minelib.ui.act.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.im.IMController;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.LoginAction;
import com.taltetro.zhendehuan.minelib.ui.stores.LoginStore;
import com.peldevo.network.Loading;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * There are two route patterns; the second carries a `:key` path segment, which arrives as the
 * "key" extra read in `initView`.
 */
@Router(value = {"LoginAct", "LoginActs/:key"})
public class LoginAct extends BaseActivity<LoginStore, LoginAction> {

    @BindView(R2.id.tv_to_reg)
    TextView tv_to_reg;
    @BindView(R2.id.iv_phone)
    ImageView iv_phone;
    @BindView(R2.id.iv_pwd)
    ImageView iv_pwd;
    @BindView(R2.id.et_phone)
    EditText et_phone;
    @BindView(R2.id.et_pwd)
    EditText et_pwd;
    @BindView(R2.id.tv_code)
    TextView tv_code;
    @BindView(R2.id.tv_submit)
    TextView tv_submit;
    @BindView(R2.id.et_tel)
    EditText et_tel;
    @BindView(R2.id.tv_forgot_pwd)
    TextView tv_forgot_pwd;
    @BindView(R2.id.et_yzm)
    EditText et_yzm;
    @BindView(R2.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R2.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    // Created once in `initView` and started only after a successful code-request event, so
    // `onDestroy` relies on `initView` having run.
    TimeCount times;
    // Overwritten in `initView` by `getStringExtra`, which returns null when the plain "LoginAct"
    // route is used; the `"1".equals(key)` checks tolerate that null.
    String key = "";

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_login;
    }


    @Override
    public void initView() {
        key = getIntent().getStringExtra("key");
        // Runs 60000 ms in total with a tick every 1000 ms, so the button counts down about 60
        // times before `onFinish` re-enables it.
        times = new TimeCount(60000, 1000);
        // Raises both tab indicator icons above overlapping siblings so they are drawn on top.
        iv_phone.bringToFront();
        iv_pwd.bringToFront();
        tv_to_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(mContext, "jiashang://RegisterAct");
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Code 1 answers `getCode`; only on success does the countdown start and the button lock,
        // so a failed request leaves it clickable. `event.obj` must be a String here or the cast
        // throws.
        if (event.code == 1) {
            if (event.error) {
                showToast("" + event.message);
            } else {
                times.start();
                tv_code.setClickable(false);
                showToast((String) event.obj);
            }
        }
        if (event.code == 2) {
            if (event.error) {
                showToast("" + event.message);
            } else {
                showToast("登录成功");
                // Uses the uid stored by `SPUserInfo`, so this must run after the store has saved
                // the logged-in user.
                JPushInterface.setAlias(this, 1003, SPUserInfo.getUid(this));
                IMController.connect(this);
                // As for a code sign-in: with key "1" the screen only closes and returns to its opener.
                if ("1".equals(key)) {
                    finish();
                } else {
                    Routers.open(mContext, "jiashang://MainActivity");
                    finish();
                }
            }
        }
        // Same handling as code 2, including the `key` check that decides between closing and
        // opening `MainActivity`.
        if (event.code == 3) {
            if (event.error) {
                showToast("" + event.message);
            } else {
                showToast("登录成功");
                JPushInterface.setAlias(this, 1003, SPUserInfo.getUid(this));
                IMController.connect(this);
                if ("1".equals(key)) {
                    finish();
                } else {
                    Routers.open(mContext, "jiashang://MainActivity");
                    finish();
                }

            }
        }

    }

    // 0: password login, 1: verification code login
    private int status = 0;

    // Switches to code mode; `getSubmit` then reads `et_phone` and `et_yzm` instead of `et_tel`
    // and `et_pwd`.
    @OnClick(R2.id.rl_phone)
    void getPhone() {
        status = 1;
        ll_pwd.setVisibility(View.GONE);
        ll_phone.setVisibility(View.VISIBLE);
        iv_phone.setVisibility(View.VISIBLE);
        iv_pwd.setVisibility(View.GONE);
    }

    @OnClick(R2.id.rl_pwd)
    void getPwd() {
        status = 0;
        ll_phone.setVisibility(View.GONE);
        ll_pwd.setVisibility(View.VISIBLE);
        iv_pwd.setVisibility(View.VISIBLE);
        iv_phone.setVisibility(View.GONE);
    }


    @OnClick(R2.id.tv_code)
    void getCode() {
        // The checks are ordered: empty first, then a length of exactly 11 characters. For
        // example, a 10-character entry shows the second toast and sends nothing.
        if (TextUtils.isEmpty(et_phone.getText())) {
            showToast("请输入手机号");
        } else if (et_phone.getText().toString().length() != 11) {
            showToast("请输入合法的手机号");
        } else {
            Loading.show(mContext, "请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("phone", et_phone.getText().toString());
            // The cast requires `mContext` to be this activity, an `RxAppCompatActivity`; any
            // other context would throw `ClassCastException`.
            actionsCreator().getLoginCode((RxAppCompatActivity) mContext, params);
        }
    }

    @OnClick(R2.id.tv_forgot_pwd)
    void getForgotPwd() {
        startActivity(new Intent(mContext, MyForgetPwdAct.class));
    }

    @OnClick(R2.id.tv_submit)
    void getSubmit() {
        // `status` picks the field pair: 0 uses `et_tel` and `et_pwd`, 1 uses `et_phone` and
        // `et_yzm`. Only the first failing check shows a toast.
        if (status == 0) {
            if (TextUtils.isEmpty(et_tel.getText())) {
                showToast("请输入手机号");
            } else if (et_tel.getText().toString().length() != 11) {
                showToast("请输入合法的手机号");
            } else if (TextUtils.isEmpty(et_pwd.getText())) {
                showToast("请输入密码");
            } else {
                Loading.show(mContext, "请稍后...");
                Map<String, String> params = new HashMap<>();
                params.put("phone", et_tel.getText().toString());
                params.put("pwd", et_pwd.getText().toString());
                actionsCreator().pwdLogin((RxAppCompatActivity) mContext, params);
            }

        } else {
            // This reads the same `et_phone` field that `getCode` sent, so the code is checked
            // against the number it was requested for.
            if (TextUtils.isEmpty(et_phone.getText())) {
                showToast("请输入手机号");
            } else if (TextUtils.isEmpty(et_yzm.getText())) {
                showToast("请输入验证码");
            } else {
                Loading.show(mContext, "请稍后...");
                Map<String, String> params = new HashMap<>();
                params.put("phone", et_phone.getText().toString());
                params.put("code", et_yzm.getText().toString());
                actionsCreator().phoneLogin((RxAppCompatActivity) mContext, params);
            }
        }
    }

    // An inner, non-static class, so it holds the activity and writes `tv_code` directly; the
    // callbacks run on the main thread.
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_code.setText("重新验证");
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setClickable(false);
            // Integer division truncates; for example, 45300 ms left shows 45.
            tv_code.setText("(" + millisUntilFinished / 1000 + ")重新验证");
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
}
