/*
 * Holds the store list reply; each store has a title, address, phone and a position given as lat
 * and lng.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

import java.util.List;

/**
 * The stores (query/get_store).
 */
public class MenDianListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String address;
        private String phone;
        /**
         * lat and lng are strings, so they must be parsed before they are used as numbers.
         */
        private String lat;
        private String lng;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
