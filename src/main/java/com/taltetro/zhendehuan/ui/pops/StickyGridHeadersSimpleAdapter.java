package com.taltetro.zhendehuan.ui.pops;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 按标题id分组的简单网格适配器
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
    /**
     * 获取作为标题的视图
     * @param headerPosition 项目的位置
     * @param convertView 可复用的视图
     * @param parent 父
     * @return - 视图作为项目列表标题
     */
    public abstract View getHeaderView(int headerPosition, View convertView, ViewGroup parent);

    /**
     * 返回指定位置项目的标题id
     * 标头id应该是相同的
     * @param headerPosition 项目的位置
     * @return - 标题id
     */
    public abstract long getHeaderId(int headerPosition);
    
}
