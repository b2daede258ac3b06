/*
 * Gson target for the product detail reply. info carries the product's display fields. alist has
 * one entry per spec combination, each with its own stock, price, photo and the name/value pairs
 * that define it. Prices, sales and counts stay strings as received. Most fields are read-only,
 * but collection, pid and num have setters so callers can change them in place after parsing.
 */
package com.bs.baselib.model;

import java.util.List;

/**
 * Reply of product/info: the product ("info") and its spec combinations ("alist").
 */
public class SpecModel {
    private InfoBean info;
    private List<AlistBean> alist;

    public InfoBean getInfo() {
        return info;
    }

    public List<AlistBean> getAlist() {
        return alist;
    }

    /**
     * Numeric fields left out of the reply become 0, and strings and lists become null.
     */
    public static class InfoBean {
        private String id;
        private String store;
        private List<String> photo2;
        /** 1 = in the user's favourites. */
        private int collection;
        /** Pre-sale start in unix seconds; 0 = no pre-sale. */
        private long presell_time;
        private String title;
        private String price;
        private String orgin_price;
        private String sales;
        private String addr;
        private String evaluation_count;

        public String getId() {
            return id;
        }

        public String getStore() {
            return store;
        }

        public List<String> getPhoto2() {
            return photo2;
        }

        public int getCollection() {
            return collection;
        }

        /**
         * Lets the favourites state change locally without a new request.
         */
        public void setCollection(int collection) {
            this.collection = collection;
        }

        public long getPresell_time() {
            return presell_time;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOrgin_price() {
            return orgin_price;
        }

        public String getSales() {
            return sales;
        }

        public String getAddr() {
            return addr;
        }

        public String getEvaluation_count() {
            return evaluation_count;
        }
    }

    /**
     * One purchasable combination; spec_list holds one entry per spec name, with ids for both the
     * name and the chosen value.
     */
    public static class AlistBean {
        private String id;
        private String pid;
        private String num;
        /**
         * Parsed as an int, unlike price and num, which stay strings.
         */
        private int stock;
        private String price;
        private String photo;
        private List<SpecListBean> spec_list;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getPhoto() {
            return photo;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        /**
         * name_id and value_id identify the pair; name and value are its display text.
         */
        public static class SpecListBean {
            private String name_id;
            private String name;
            private String value_id;
            private String value;

            public String getName_id() {
                return name_id;
            }

            public String getName() {
                return name;
            }

            public String getValue_id() {
                return value_id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
