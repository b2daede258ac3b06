/*
 * Lets the user edit the ID card number stored with their profile. The field is prefilled from
 * SPUserInfo, the save button checks the text and sends it with the token through the flux actions
 * creator, and updateView reacts to the store's reply. The value typed at click time is kept in
 * idCard. When the store reports success for code 2, that same value is written back to SPUserInfo
 * before the screen closes.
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
 * @Description: TODO(修改身份证)
 */
public class MyIdCardAct extends BaseActivity<MyEditNameStore, MyEditNameAction> {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.et_nickName)
    EditText etIdCard;
    @BindView(R2.id.btn_save)
    Button btnSave;
    @BindView(R2.id.activity_nick_name)
    LinearLayout activityNickName;

    String idCard;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_edit_idcard;
    }

    @Override
    public void initView() {
        title.setText("修改身份证号");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etIdCard.setText(SPUserInfo.getIdCard(this));
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // Only code 2 is handled here; on error the store's message is shown and the screen stays
        // open so the user can try again.
        if (event.code == 2) {
            if (event.error) {
                showToast(event.message);
            } else {
                showToast("身份证修改成功！");
                SPUserInfo.setIdCard(MyIdCardAct.this, idCard);
                finish();
            }
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @OnClick(R2.id.btn_save)
    public void onClick() {
        // Checks run in order: an unchanged number sends nothing, one longer than 18 characters is
        // refused, and anything else, including shorter text, goes to the server while a wait
        // dialog is shown.
        idCard = etIdCard.getText().toString();
        if (idCard.equals(SPUserInfo.getIdCard(MyIdCardAct.this))) {
            showToast("身份证未修改");
        } else if (idCard.length() > 18) {
            showToast("身份证不能超过18位");
        } else {
            showWaitDialog("请稍后...");
            HashMap<String, String> map = new HashMap<>();
            map.put("token", SPUserInfo.getToken(mContext));
            map.put("idcard", idCard);
            actionsCreator().editIdCard(this, map);
        }

    }
}
