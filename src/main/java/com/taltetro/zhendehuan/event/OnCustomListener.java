/*
 * Callback contract that passes a clicked view and its position.
 */
package com.taltetro.zhendehuan.event;

import android.view.View;

public interface OnCustomListener {

    void onCustomerListener(View view, int position);

}
