/*
 * Bean for a page of messages, each with an id, order number, title, content, time and a read
 * flag. getList returns null when the reply lacks the list.
 */
package com.taltetro.zhendehuan.ui.model;

import java.util.List;

/**
 * A page of messages (message/get_list).
 */
public class NewsListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String orderNo;
        private String title;
        private String content;
        private String time;
        /**
         * The read flag is a string, and it is the only field with a setter, so it is the one
         * value that can change after parsing.
         */
        private String is_read;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
