/*
 * Parses the address list reply with Gson into ListBean rows. Rows are Serializable so one can be
 * handed to another screen as an extra.
 */
package com.bs.baselib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of address/address_list.
 */
public class AddressListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String uname;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String info;
        private String addr_info;
        /** "1" marks the default address. */
        @SerializedName("default")
        private String defaultX;

        public String getId() {
            return id;
        }

        public String getUname() {
            return uname;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getInfo() {
            return info;
        }

        public String getAddr_info() {
            return addr_info;
        }

        /**
         * Backed by the JSON key default, which cannot be a Java field name because it is a
         * keyword.
         */
        public String getDefaultX() {
            return defaultX;
        }

        /**
         * The only setter in the row, so defaultX is the one value the client can change after
         * parsing.
         */
        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }
    }
}
