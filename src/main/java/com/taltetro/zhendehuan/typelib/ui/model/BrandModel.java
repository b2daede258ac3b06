/*
 * Maps the brand reply to a list of entries, each with an id, a title and letters. Unlike the
 * other reply models, every field has a setter, so entries can be filled or changed in code after
 * parsing, letters included.
 */
package com.taltetro.zhendehuan.typelib.ui.model;

import java.util.List;

/**
 * The brands (product/getProByBrand); letters is the section letter the type tab gives each.
 */
public class BrandModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        /**
         * BrandAdapter reads its first char for grouping, so it must be set and non-empty before
         * the list is shown.
         */
        private String letters;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }
    }
}
