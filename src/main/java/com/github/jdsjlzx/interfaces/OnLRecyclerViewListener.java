/*
 * Callbacks the list fires to start a refresh or load more.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLRecyclerViewListener {

    void onRefresh();

    void onLoadMore();
}
