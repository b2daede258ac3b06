/*
 * Runs the general settings screen, which shows the app's cache size and lets the user clear it
 * after a confirmation dialog. The size is measured once when the screen opens through
 * DataCleanManager, and "0MB" is shown if measuring throws. Tapping the clear row measures again
 * so the dialog and toast report the current amount. Confirming clears the internal cache and sets
 * the label to "0MB" without measuring again.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.utils.DataCleanManager;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;

/**
 * 设置-通用页面
 */
public class MyCurrencyAct extends BaseActivity {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.ll_clear)
    LinearLayout llClear;
    @BindView(R2.id.tv_cakth)
    TextView tvCakth;

    /**
     * The text shown in tvCakth; it starts at, and falls back to, "0MB".
     */
    String size="0MB";


    @Override
    protected int getLayoutId() {
        return R.layout.mine_my_currency;
    }

    @Override
    public void initView() {
        title.setText("通用");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Any exception while measuring is absorbed here, so a failed reading shows "0MB" instead
        // of stopping the screen.
        try {
            size= DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            size = "0MB";
        }
        tvCakth.setText(size);
        llClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
            }
        });
    }
    /**
     * Captured when the dialog opens, so the toast reports the size before clearing. If measuring
     * throws, the previous value stays, which is "0MB" on the first attempt.
     */
    String totalCacheSize="0MB";
    protected void clearCache() {
        try {
            totalCacheSize= DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否清除缓存")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The cancel button does nothing else; the AlertDialog closes itself when a
                    // button is pressed.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) { }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Only the internal cache is cleared here; the label is then forced to
                        // "0MB" rather than measured again.
                        DataCleanManager.cleanInternalCache(MyCurrencyAct.this);
                        showToast("已清除" + totalCacheSize +"缓存");
                        size = "0MB";
                        tvCakth.setText(size);
                    }
                });
        builder.create()
                .show();

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
