/*
 * Maps only the price inside uinfo, kept as the string received; other reply keys have no field
 * here.
 */
package com.taltetro.zhendehuan.shopingcar.ui.model;

/**
 * Reply of member/index, as far as the pay screen reads it: the balance.
 */
public class MineModel {
    private UinfoBean uinfo;

    public UinfoBean getUinfo() {
        return uinfo;
    }

    public static class UinfoBean {
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
