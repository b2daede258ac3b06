/*
 * Second step of changing the bound phone: the user enters a new number, asks for an SMS code,
 * then submits the number and code. getCode sends the token and phone through newPhoneCode and
 * starts a 60-second TimeCount that keeps tvCode disabled. checkNewPhone validates the fields and
 * sends the token, phone and code. Replies come back in updateView: a code-3 success clears SP and
 * relaunches LoginAct, while code 4 only shows a message. The timer is created in initView and
 * cancelled in onDestroy.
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
import com.bs.baselib.base.SP;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct;
import com.taltetro.zhendehuan.minelib.ui.actions.MyGbPhoneAction;
import com.taltetro.zhendehuan.minelib.ui.stores.MyGbPhoneStore;
import com.peldevo.network.Loading;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 *再次绑定手机号
 */
public class MyGbNewPhoneAct extends BaseActivity<MyGbPhoneStore, MyGbPhoneAction> {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_code)
    TextView tvCode;
    @BindView(R2.id.et_yzm)
    EditText etYzm;
    @BindView(R2.id.btn_save)
    Button btnSave;
    @Override
    protected int getLayoutId() {
        return R.layout.mine_gb_phone;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to tvCode after the screen is gone.
        times.cancel();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // 60000 ms in total with a tick every 1000 ms, so the code button stays locked for about a
        // minute.
        times = new TimeCount(60000, 1000);
        title.setText("更绑手机");
        // This screen shares mine_gb_phone with MyGbPhoneAct. The label here and the hint below
        // are changed so that it asks for the new number.
        tv_phone.setText("新手机号");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etPhone.setHint("请输入您的新手机号");
    }

    @OnClick(R2.id.tv_code)
    void getCode() {
        // Only emptiness is checked before a code is requested; the 11-character check happens
        // later, in checkNewPhone.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("新手机号不能为空");
        } else {
            Loading.show(mContext,"请稍后...");
            // The timer starts before the request, whatever its outcome. tvCode only becomes
            // clickable again in onFinish.
            times.start();
            tvCode.setClickable(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("phone", etPhone.getText().toString());
            actionsCreator().newPhoneCode((RxAppCompatActivity) mContext, params);
        }
    }

    @OnClick(R2.id.btn_save)
    void checkNewPhone() {
        // The checks run in order, and the first one that fails shows its toast and sends nothing.
        // For example, a 10-character number fails the length check even when a code is filled in.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("新手机号不能为空");
        } else if (etPhone.getText().toString().length() != 11) {
            showToast("请输入合法的手机号");
        } else if (TextUtils.isEmpty(etYzm.getText())) {
            showToast("请输入短信验证码");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("phone", etPhone.getText().toString());
            params.put("code", etYzm.getText().toString());
            actionsCreator().checkNewPhone((RxAppCompatActivity) mContext, params);
        }
    }

    /**
     * Drives the resend label. Each tick disables tvCode and shows the whole seconds left, and
     * onFinish restores the plain label and makes it clickable.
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
            // Integer division floors the count: 59400 ms left shows (59), and 999 ms shows (0).
            tvCode.setText("(" + millisUntilFinished / 1000 + ")重新验证");
        }
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // The base handling runs first, then this switch acts on codes 3 and 4; other codes get
        // nothing extra here.
        super.updateView(event);
        switch (event.code) {
            // On success all stored preferences are cleared and LoginAct is opened in place of every
            // screen of the task, so the user has to sign in again.
            case 3:
                if (event.error) {
                    showToast(event.message);
                } else {
                    showToast((String) event.obj);
                    SP.clear(mContext);
                    Intent intent = new Intent(mContext, LoginAct.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags
                    // are set.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            case 4:
                if (event.error) {
                    showToast(event.message);
                } else {
                    showToast((String) event.obj);
                }
                break;
        }
    }

    /**
     * Countdown for the resend button, assigned in initView.
     */
    TimeCount times;


    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
