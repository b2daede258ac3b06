/*
 * A write-only pair of cart item id and new quantity, both strings; with no getters, its fields
 * are read only when it is serialised.
 */
package com.taltetro.zhendehuan.shopingcar.ui.model;

/**
 * One cart item's new quantity, sent as JSON to shopcar/change_num.
 */
public class UpCarNumModel {
    private String id;
    private String num;

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
