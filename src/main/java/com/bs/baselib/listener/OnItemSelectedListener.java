/*
 * index is the wheel's current item once its settle animation has ended.
 */
package com.bs.baselib.listener;

/**
 * Called on the main thread when a wheel has come to rest on an item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
