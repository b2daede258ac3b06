/*
 * Full-screen popup that shows a province list in a RecyclerView over a translucent backdrop. The
 * adapter is built once over the field list, and setData refills that same list in place, so the
 * adapter never needs replacing. Tapping the backdrop or picking a row dismisses the popup. A pick
 * is then forwarded to the caller's listener. On API 24 and above, showAsDropDown shrinks the
 * height so the popup fills only the space below the anchor.
 */
package com.taltetro.zhendehuan.minelib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.adapter.ProvinceAdapter;
import com.taltetro.zhendehuan.minelib.ui.model.MenDianProvinceListModel;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectPopupWindows extends PopupWindow {
    private Activity mContext;
    private View mMenuView;
    public RecyclerView recyclerView;
    /**
     * The adapter holds this exact list object, so it must be mutated rather than reassigned.
     */
    List<MenDianProvinceListModel.ListBean> data = new ArrayList<>();
    private ProvinceAdapter adapter;

    public MultiSelectPopupWindows(final Activity context, final OnItemClickListener listener) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.mine_popupwindows_multiselect, null);
        // Taps on the root view, outside the rows, close the popup.
        mMenuView.findViewById(R.id.viewRoot).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView = (RecyclerView) mMenuView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ProvinceAdapter(context, data);
        recyclerView.setAdapter(adapter);

        setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);
        // The popup is dismissed before the caller's listener runs, so the listener can open other
        // UI without the popup still on top.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dismiss();
                listener.onItemClick(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Replaces the rows in place and refreshes the adapter. The list passed in must not be null,
     * because addAll reads it.
     */
    public void setData(List<MenDianProvinceListModel.ListBean> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height becomes the screen height minus the anchor's bottom edge. For example, a
        // 1920-pixel screen with the anchor ending at 400 gives 1520, which keeps the MATCH_PARENT
        // popup from extending past the screen below the anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
