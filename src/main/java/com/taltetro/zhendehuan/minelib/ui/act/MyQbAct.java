/*
 * Withdrawal screen that inflates the mine_act_my_qb layout, sets the toolbar's back arrow and
 * title, and asks BaseActivity for a translucent status bar. The Alipay, WeChat and submit views
 * are bound from that layout by ButterKnife.
 */
package com.taltetro.zhendehuan.minelib.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.taltetro.zhendehuan.minelib.R;

/**
 * 功能描述: 提现
 */
public class MyQbAct extends BaseActivity {
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_my_qb;
    }

    @Override
    public void initView() {
        super.initView();

        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        // The toolbar's back arrow behaves the same as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        title.setText("提现");
    }

    @Override
    public void initData() {
        super.initData();

    }


    /**
     * Returning true asks BaseActivity for a translucent status bar, as the other screens in this
     * library do.
     */
    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
