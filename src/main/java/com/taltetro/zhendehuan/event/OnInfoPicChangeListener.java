/*
 * Callback contract that reports a picture change at a position.
 */
package com.taltetro.zhendehuan.event;

public interface OnInfoPicChangeListener {

    void onInfoPicChangeListener(int position);
}
