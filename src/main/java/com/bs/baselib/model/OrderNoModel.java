/*
 * Gson target for the order creation reply; every order field arrives as a string, and oinfo or
 * any field is null when the reply leaves it out.
 */
package com.bs.baselib.model;

/**
 * Reply of the order creation: the new order under "oinfo".
 */
public class OrderNoModel {
    private OinfoBean oinfo;

    public OinfoBean getOinfo() {
        return oinfo;
    }

    /**
     * Only getters exist, so the order is read-only once parsed.
     */
    public static class OinfoBean {
        private String id;
        private String order_no;
        private String pay;
        private String status;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPay() {
            return pay;
        }

        public String getStatus() {
            return status;
        }
    }
}
