/*
 * Holds only sign, read-only and kept as the string received.
 */
package com.taltetro.zhendehuan.shopingcar.ui.model;

/**
 * Reply of order/pay for Alipay: the signed order string.
 */
public class OrderPayModel {
    private String sign;

    public String getSign() {
        return sign;
    }
}
