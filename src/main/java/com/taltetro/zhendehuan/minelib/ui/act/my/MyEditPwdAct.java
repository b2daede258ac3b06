/*
 * Changes the password with a code sent by SMS. Tapping tvCode needs a non-empty phone number; it
 * starts a 60-second TimeCount, locks the button and requests a code. Save checks the phone, the
 * code and both password fields, then calls editPwd. The store answers with code 1 for the SMS
 * request and code 2 for the change, and the second one closes the screen on success. The timer is
 * created in initView and must be cancelled in onDestroy.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.MyEditPwdAction;
import com.taltetro.zhendehuan.minelib.ui.stores.MyEditPwdStore;
import com.peldevo.network.Loading;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * 修改密码界面
 */

public class MyEditPwdAct extends BaseActivity<MyEditPwdStore, MyEditPwdAction> {

    /**
     * Remaining milliseconds, recorded on each tick.
     */
    long millisLeft = 0;
    @BindView(R2.id.activity_nick_name)
    LinearLayout activityNickName;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_yzm)
    EditText etYzm;
    @BindView(R2.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R2.id.et_new_pwd2)
    EditText etNewPwd2;
    @BindView(R2.id.btn_save)
    Button btnSave;
    /**
     * Created in initView; onDestroy cancels it so no tick reaches the views after teardown.
     */
    TimeCount times;
    @BindView(R2.id.tv_code)
    TextView tvCode;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_edit_pwd;
    }

    @Override
    protected void onDestroy() {
        times.cancel();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // 60000 ms counted down in 1000 ms ticks, which gives about sixty label updates.
        times = new TimeCount(60000, 1000);
        title.setText("修改密码");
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

        // Only emptiness is checked here; the 11-character rule applies only on save. The
        // countdown starts and the button locks before the request is sent, so it stays locked for
        // the full 60 seconds even if the request fails.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("手机号不能为空");
        } else {
            Loading.show(mContext, "请稍后...");// 加载中
            times.start();
            tvCode.setClickable(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("phone", etPhone.getText().toString());
            actionsCreator().editPwdCode((RxAppCompatActivity) mContext, params);
        }
    }

    @OnClick(R2.id.btn_save)
    void btnEtPwd() {
        // The checks run in order and the first one that fails shows its toast. The phone must be
        // exactly 11 characters, and both password fields must match exactly. Both fields are sent
        // as pwd and re_pwd.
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
        } else if (!etNewPwd2.getText().toString().equals(etNewPwd.getText().toString())){
            showToast("两次密码输入不一致");
        }else {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SPUserInfo.getToken(mContext));
            params.put("phone", etPhone.getText().toString());
            params.put("code", etYzm.getText().toString());
            params.put("pwd", etNewPwd.getText().toString());
            params.put("re_pwd", etNewPwd2.getText().toString());
            actionsCreator().editPwd((RxAppCompatActivity) mContext,params);
        }
    }

    /**
     * For code 1, a success shows the server's own text from event.obj. For code 2, a success
     * closes the screen. Errors from either show event.message.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        if (event.code == 1) {  // 获取验证码
            if (event.error) {
                showToast(event.message);
            } else {
                showToast((String) event.obj);
            }
        }

        if (event.code == 2) {  // 修改密码
            if (event.error) {
                showToast(event.message);
            } else {
                showToast("密码修改成功");
                finish();
            }
        }
    }

    /**
     * The countdown label for the SMS button. onTick shows whole seconds by integer division:
     * 42700 ms gives 42, shown as "(42)重新验证". onFinish restores "重新验证" and makes the button
     * clickable again.
     */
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
            // Locks the button again on every tick, so it stays unclickable for the whole
            // countdown.
            tvCode.setClickable(false);
            millisLeft = millisUntilFinished;
            tvCode.setText("(" + millisUntilFinished / 1000 + ")重新验证");
        }
    }

}
