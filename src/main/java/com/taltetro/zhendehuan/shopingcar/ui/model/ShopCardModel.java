/*
 * Maps the cart reply to a list of items whose num, price and selected flag drive the cart
 * adapter's totals. num is the only server field with a setter, so a quantity change can be
 * applied to the same bean in place.
 */
package com.taltetro.zhendehuan.shopingcar.ui.model;

import java.util.List;

/**
 * Reply of shopcar/get_list: the member's cart items.
 */
public class ShopCardModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        /**
         * num and price must parse as int and double, because the cart adapter multiplies them to
         * get its totals.
         */
        private String num;
        private String title;
        private String spec;
        private String price;
        private String photo;
        /** Ticked on the cart screen; not sent by the server. */
        private transient boolean selected;

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        /**
         * Setting num alone changes no totals; the adapter has to be notified afterwards so its
         * observer sums again.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public String getSpec() {
            return spec;
        }

        public String getPrice() {
            return price;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
