/*
 * Holds the point reply: the total, and for each record a title, point amount and time, which
 * MyScoreAdapter shows one record per row.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

import java.util.List;

/**
 * My points (team/point_list): the total and the point records.
 */
public class MyScoreModel {
    /**
     * The total is a string, like each record's point.
     */
    private String point;
    private List<ListBean> list;

    public String getPoint() {
        return point;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String point;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getPoint() {
            return point;
        }

        public String getTime() {
            return time;
        }
    }
}
