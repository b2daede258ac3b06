/*
 * Holds one appointment reply: info carries the name, phone, store and submit time of the booking,
 * all as strings.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

/**
 * The booked in-store appraisal of a sale order (user/check_appointment).
 */
public class AppointMentModel {
    /**
     * There are only getters, so info and its fields stay as they were filled, and any field never
     * set stays null.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String apply_name;
        private String apply_phone;
        private String apply_store;
        private String apply_submit_time;

        public String getApply_name() {
            return apply_name;
        }

        public String getApply_phone() {
            return apply_phone;
        }

        public String getApply_store() {
            return apply_store;
        }

        public String getApply_submit_time() {
            return apply_submit_time;
        }
    }
}
