/*
 * Lets the user change their nickname. initView fills the field with the name stored in
 * SPUserInfo. Save rejects a name that is unchanged or longer than 10 characters; otherwise it
 * sends editUanme with the token. When the store reports code 1 without error, the new name is
 * written to SPUserInfo and the screen closes. On error it shows the message and stays open.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.v7.widget.Toolbar;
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
import com.taltetro.zhendehuan.minelib.ui.actions.MyEditNameAction;
import com.taltetro.zhendehuan.minelib.ui.stores.MyEditNameStore;

import java.util.HashMap;

/**
 * 修改昵称界面
 */

public class MyEditNickNameAct extends BaseActivity<MyEditNameStore, MyEditNameAction> {


    @BindView(R2.id.activity_nick_name)
    LinearLayout activityNickName;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.et_nick_name)
    EditText etNickName;
    @BindView(R2.id.btn_save)
    Button btnSave;
    /**
     * Holds the submitted name from the click until the store reply, so the local copy is updated
     * with exactly the text that was sent.
     */
    String nickeName;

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
        return R.layout.mine_act_edit_nickname;
    }

    @Override
    public void initView() {
        title.setText("昵称");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etNickName.setText(SPUserInfo.getUname(this));
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        if (event.code == 1) {
            if (event.error) {
                showToast(event.message);
            } else {
                showToast("昵称修改成功！");
                SPUserInfo.setUname(this, nickeName);
                finish();
            }
        }
    }

    @OnClick(R2.id.btn_save)
    public void onClick() {
        nickeName = etNickName.getText().toString();

        // The comparison is exact, so added spaces count as a change. The length limit counts Java
        // chars: an 11-character name such as "abcdefghijk" is rejected.
        if (nickeName.equals(SPUserInfo.getUname(this))) {
            showToast("昵称未修改");
        } else {
            if (nickeName.length() > 10) {
                showToast("昵称不能超过10位");
            } else {
                showWaitDialog("请稍后...");
                HashMap<String, String> params = new HashMap<>();
                params.put("token", SPUserInfo.getToken(mContext));
                params.put("uname", nickeName);
                actionsCreator().editUanme(this, params);
            }
        }
    }
}
