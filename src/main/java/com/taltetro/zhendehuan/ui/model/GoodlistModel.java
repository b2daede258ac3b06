/*
 * Its list reuses GoodsListModel.ListBean, so SearchListAdapter can show these cards without
 * conversion.
 */
package com.taltetro.zhendehuan.ui.model;

import java.util.List;

/**
 * A page of hot or new goods (product/getHonorList); the cards are those of the search list.
 */
public class GoodlistModel {

    private List<GoodsListModel.ListBean> list;

    public List<GoodsListModel.ListBean> getList() {
        return list;
    }
}
