/*
 * Holds the sale order list reply; each order has an orderNo, title, price, status_name and time,
 * all as strings.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

import java.util.List;

/**
 * My sale orders (user/sell_list).
 */
public class SaleListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String orderNo;
        private String title;
        /**
         * price has no currency sign of its own; SaleAdapter puts ¥ in front of it.
         */
        private String price;
        private String status_name;
        private String time;

        public String getOrderNo() {
            return orderNo;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getTime() {
            return time;
        }
    }
}
