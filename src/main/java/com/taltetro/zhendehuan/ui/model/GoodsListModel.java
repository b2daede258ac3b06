/*
 * Bean with no setters or constructor, so its fields are filled only reflectively, as by a JSON
 * parser. getList returns null when the reply has no list.
 */
package com.taltetro.zhendehuan.ui.model;

import java.util.List;

/**
 * A page of goods cards (product/get_list).
 */
public class GoodsListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every value stays a string, price and sales included, and SearchListAdapter prints them
     * verbatim. pid is what a tap passes on to open the goods.
     */
    public static class ListBean {
        private String pid;
        private String title;
        private String photo;
        private String price;
        private String sales;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }
    }
}
