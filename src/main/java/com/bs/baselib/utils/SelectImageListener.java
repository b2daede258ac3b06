/*
 * Called only after the crop step returns RESULT_OK.
 */
package com.bs.baselib.utils;

/**
 * Told by ImageUtil when the cropped image is at ImageUtil.getFileName().
 */
public interface SelectImageListener {
    void selectPic();
}
