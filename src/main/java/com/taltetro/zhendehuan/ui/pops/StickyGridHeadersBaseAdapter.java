package com.taltetro.zhendehuan.ui.pops;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组标题的网格适配器
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {
    /**
     * 获取给定位置的标题视图
     * 
     * @param headerPosition 位置
     * @param convertView 可复用的视图
     * @param parent 父
     * @return - view
     */
    public abstract View getHeaderView(int headerPosition, View convertView, ViewGroup parent);
    
    /**
     * 获取标题数
     * 
     * @return - 标题数
     */
    public abstract int getNumHeaders();

    /**
     * 获取标题下的项目数
     * 
     * @param header 标题索引
     * @return - 项目数在标题 
     */
    public abstract int getCountForHeader(int header);
}
