/*
 * Holds the province list reply; each entry has a name and a select flag.
 */
package com.taltetro.zhendehuan.minelib.ui.model;

import java.util.List;

/**
 * The provinces that have stores (query/get_province); select is the picker's own mark.
 */
public class MenDianProvinceListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        /**
         * select starts false for every entry, ProvinceAdapter paints an entry red while it is
         * true, and setSelect is its only writer.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
