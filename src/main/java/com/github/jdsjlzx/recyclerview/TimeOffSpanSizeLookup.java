/*
 * Gives grid span sizes: header, footer and refresh rows take 3 spans, and other rows follow a
 * repeating group of seven starting at position 2.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

public class TimeOffSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private LRecyclerViewAdapter adapter;

    public TimeOffSpanSizeLookup(LRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isRefreshHeader(position) || adapter.isHeader(position) || adapter.isFooter(position);
        if (isHeaderOrFooter) {
            Log.e("isHeaderOrFooter", "1---" + position);
            return 3;
        }
        // 从第2项开始每7项一组：前4项占满一行，其余3项各占一列
        if ((position - 2) % 7 < 4) {
            Log.e("isHeaderOrFooter", "3---" + position);
            return 3;
        }
        Log.e("isHeaderOrFooter", "1---" + position);
        return 1;
    }


}
