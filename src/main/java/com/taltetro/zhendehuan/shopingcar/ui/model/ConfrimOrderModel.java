/*
 * Holds one parsed order-preview reply: the goods, an optional delivery address, the coupons that
 * can be chosen, and the money and points figures. No server field has a setter, so these values
 * come only from parsing the reply by field name. The field names follow the reply's keys. The
 * only thing that can change after parsing is each coupon's select flag.
 */
package com.taltetro.zhendehuan.shopingcar.ui.model;

import java.util.List;

/**
 * Reply of the order preview (order/shopcar_order_data, order/buy_order_data). address and coupon
 * are absent when the member has none.
 */
public class ConfrimOrderModel {
    /**
     * Kept as the string received; nothing here converts it.
     */
    private String product_count;
    private AddressBean address;
    /**
     * Null when the reply has no list; ConfrimOrderAdapter reads these beans row by row.
     */
    private List<ListBean> list;
    private List<CouponBean> coupon;
    /**
     * total and freight are parsed as numbers, while the item prices and counts stay strings.
     */
    private double total;
    private double freight;
    /**
     * user_point and point_ratio are kept as strings, so they must be parsed before any
     * arithmetic.
     */
    private String user_point;
    private String point_ratio;

    public String getProduct_count() {
        return product_count;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public double getTotal() {
        return total;
    }

    public double getFreight() {
        return freight;
    }

    public String getUser_point() {
        return user_point;
    }

    public String getPoint_ratio() {
        return point_ratio;
    }

    public static class AddressBean {
        private String id;
        private String uname;
        private String phone;
        private String addr_info;
        private String info;

        public String getId() {
            return id;
        }

        public String getUname() {
            return uname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddr_info() {
            return addr_info;
        }

        public String getInfo() {
            return info;
        }
    }

    /**
     * One good of the order; its ids, num and price are all strings, shown as sent.
     */
    public static class ListBean {
        private String pid;
        private String aid;
        private String num;
        private String title;
        private String spec;
        private String price;
        private String photo;

        public String getPid() {
            return pid;
        }

        public String getAid() {
            return aid;
        }

        public String getNum() {
            return num;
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
    }

    /**
     * A coupon worth money and usable from full_money upward; CouponAdapter shows both strings as
     * they are, inside its ¥ and 满…可用 wrappers.
     */
    public static class CouponBean {
        private String id;
        private String money;
        private String full_money;
        /** Chosen on the confirm screen; not sent by the server. */
        private transient boolean select;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getFull_money() {
            return full_money;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
