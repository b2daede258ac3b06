/*
 * Sort option whose select flag is its only mutable part. A list of these can move the highlight
 * from one option to another while each name and id stay fixed.
 */
package com.taltetro.zhendehuan.ui.model;

/**
 * A sort option of the search results (name shown, id sent as "order").
 */
public class SearchKeyModel {

    private String name;
    private boolean select;
    private String id;

    public SearchKeyModel(String name, boolean select, String id) {
        this.name = name;
        this.select = select;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }
}
