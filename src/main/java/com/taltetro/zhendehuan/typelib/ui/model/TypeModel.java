/*
 * Maps the category reply. Each category holds an id, title, photo, parent pid and its
 * sub-categories, which BrandAdapterTwo copies in order to show them. A category can also be built
 * in code with the five-argument constructor. photo and pid have no getters, so they cannot be
 * read from outside this class.
 */
package com.taltetro.zhendehuan.typelib.ui.model;

import java.util.List;

/**
 * The categories (product/type_list), each with its second-level categories in more.
 */
public class TypeModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String photo;
        private String pid;
        /**
         * May be null; BrandAdapterTwo treats null as having no sub-categories.
         */
        private List<MoreBean> more;

        /**
         * Creates an empty category; all its fields stay null.
         */
        public ListBean() {
        }

        public ListBean(String id, String title, String photo, String pid, List<MoreBean> more) {
            this.id = id;
            this.title = title;
            this.photo = photo;
            this.pid = pid;
            this.more = more;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<MoreBean> getMore() {
            return more;
        }

        /**
         * A sub-category with only an id and a title; BrandAdapterTwo appends the id to the route
         * it opens on a tap.
         */
        public static class MoreBean {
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
}
