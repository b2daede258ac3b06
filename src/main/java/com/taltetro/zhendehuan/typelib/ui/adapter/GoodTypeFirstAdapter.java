/*
 * Binds first-level categories into the left column and tracks one selected item. The row whose id
 * matches the selected item uses the select text and background colors, and all other rows use the
 * unselect colors. A click on a different row replaces the selection, redraws every row and
 * reports the row's position to the listener. A click on the already selected row does nothing.
 * setData must run with a non-empty list before rows are bound, because convert reads the selected
 * item.
 */
package com.taltetro.zhendehuan.typelib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bs.baselib.base.baseadapter.BaseAdapterHelper;
import com.bs.baselib.base.baseadapter.BaseQuickToPosAdapter;
import com.taltetro.zhendehuan.typelib.ui.model.TypeModel;
import com.tl.type.R;

import java.util.List;

/**
 * 商品分类页面 左侧一级分类的Adapter
 */
public class GoodTypeFirstAdapter extends BaseQuickToPosAdapter<TypeModel.ListBean, BaseAdapterHelper> {

    private int mColorSelect;
    private int mColorUnSelect;
    /**
     * Selected item, set by setData and by clicks; it stays null until setData receives a
     * non-empty list.
     */
    private TypeModel.ListBean mSelectItem;

    private int bagColorSelect;
    private int bagColorUnSelect;

    public GoodTypeFirstAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mColorSelect = Color.parseColor("#D72017");
        mColorUnSelect = ContextCompat.getColor(context, R.color.black);

        bagColorUnSelect = Color.parseColor("#f5f5f5");
        bagColorSelect = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final TypeModel.ListBean item, final int pos) {
        TextView tvType = helper.getTextView(R.id.btn_goods_type);
        tvType.setText(item.getTitle());

        if (mSelectItem.getId() == item.getId()) {
            tvType.setTextColor(mColorSelect);
            tvType.setBackgroundColor(bagColorSelect);
        } else {
            tvType.setTextColor(mColorUnSelect);
            tvType.setBackgroundColor(bagColorUnSelect);
        }

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectItem.getId() != item.getId()) {
                    mSelectItem = item;
                    notifyDataSetChanged();
                    // The listener must be set before the first click, because it is called
                    // without a null check.
                    mOnFirstTypeSelectListener.onFirstTypeSelect(pos);
                }
            }
        });
    }

    /**
     * position must be a valid index into list. For a null or empty list the backing data is
     * cleared and the previous selection is kept.
     */
    public void setData(List<TypeModel.ListBean> list, int position){
        if (list != null && list.size() > 0) {
            mSelectItem=list.get(position);
            replaceAll(list);
        } else {
            data.clear();
        }
    }

    private OnFirstTypeSelectListener mOnFirstTypeSelectListener;

    public void setOnFirstTypeSelectListener(OnFirstTypeSelectListener onFirstTypeSelectListener) {
        this.mOnFirstTypeSelectListener = onFirstTypeSelectListener;
    }

    public interface OnFirstTypeSelectListener {
        void onFirstTypeSelect(int position);
    }
}
