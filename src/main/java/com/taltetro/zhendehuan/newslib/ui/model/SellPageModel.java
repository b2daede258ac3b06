/*
 * Holds the sell category reply: a list of entries, each with an id and a title as strings.
 */
package com.taltetro.zhendehuan.newslib.ui.model;

import java.util.List;

/**
 * Reply of query/sell_page: the sell categories.
 */
public class SellPageModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
