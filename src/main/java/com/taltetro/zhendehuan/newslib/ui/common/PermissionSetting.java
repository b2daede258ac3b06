/*
 * Shows a dialog listing the denied permissions by readable name; 去设置 has the permission library
 * open the app's settings page and 取消 cancels.
 */
package com.taltetro.zhendehuan.newslib.ui.common;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * For permissions denied for good: offers to open the app's settings page.
 */
public class PermissionSetting {

    private final Context context;

    public PermissionSetting(Context context) {
        this.context = context;
    }

    public void showSetting(List<String> permissions) {
        // The setting service is created before the dialog so that both button handlers can
        // capture it.
        final SettingService setting = AndPermission.permissionSetting(context);
        String names = TextUtils.join("\n", Permission.transformText(context, permissions));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("以下权限已被拒绝，请在设置中开启：\n" + names)
                .setPositiveButton("去设置", (dialog, which) -> setting.execute())
                .setNegativeButton("取消", (dialog, which) -> setting.cancel())
                .show();
    }
}
