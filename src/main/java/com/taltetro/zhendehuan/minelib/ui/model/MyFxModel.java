/*
 * Holds the invitation reply: the share url, the QR code url, the joined count, your own code, and
 * for each invited member a name, phone and time.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

import java.util.List;

/**
 * My invitations (team/index): share link, QR code, how many joined, my invite code, and the
 * members invited.
 */
public class MyFxModel {
    private String url;
    private String qrcode_url;
    /**
     * count is a string even though it counts people, so parse it before comparing or adding.
     */
    private String count;
    private String code;
    private List<ListBean> list;

    public String getUrl() {
        return url;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String uname;
        private String phone;
        private String time;

        public String getUname() {
            return uname;
        }

        public String getPhone() {
            return phone;
        }

        public String getTime() {
            return time;
        }
    }
}
