/*
 * Holds the Mine tab reply: uinfo carries the order, coupon and flag counts, the points, the
 * balance and the unread flag, and banner holds the banner.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

/**
 * member/index: the Mine tab's counts, balance, unread flag and banner.
 */
public class MineModel {
    private UinfoBean uinfo;
    private String banner;

    public UinfoBean getUinfo() {
        return uinfo;
    }

    public String getBanner() {
        return banner;
    }

    public static class UinfoBean {
        /**
         * The counts, points and balance are strings here and need parsing before any arithmetic.
         */
        private String order_count;
        private String coupon_count;
        private String flag_count;
        private String point;
        private String price;
        /**
         * is_read is an int, so it reads 0, not null, when it was never set.
         */
        private int is_read;

        public String getOrder_count() {
            return order_count;
        }

        public String getCoupon_count() {
            return coupon_count;
        }

        public String getFlag_count() {
            return flag_count;
        }

        public String getPoint() {
            return point;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
