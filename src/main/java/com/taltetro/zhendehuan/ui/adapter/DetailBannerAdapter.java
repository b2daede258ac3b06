/*
 * Feeds a ViewPager with one ImageView per image URL and makes it scroll without end. getCount
 * reports Integer.MAX_VALUE when there are two or more URLs, and every position maps back to a URL
 * with position % size. Views are created in instantiateItem and kept in a map keyed by pager
 * position. destroyItem removes them from both the container and the map.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.event.OnCustomListener;

import java.util.HashMap;
import java.util.List;

/**
 * 轮播
 */

public class DetailBannerAdapter extends PagerAdapter {
    protected static final int NO_DEFAULT = -1;
    protected static final int NO_IMAGE = 0;

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected OnCustomListener listener;

    protected List<String> mList;
    /**
     * Holds views by pager position. An entry exists only while its view is in the container.
     */
    protected HashMap<Integer, View> map;

    public DetailBannerAdapter(Context ctx, List<String> list) {
        mContext = ctx;
        mList = list;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        map = new HashMap();
    }

    @Override
    public int getCount() {
        // Example: with 3 URLs the count stays Integer.MAX_VALUE. With 1 URL it becomes 1, so a
        // single image does not scroll. With no URLs or a null list it is 0.
        int size = Integer.MAX_VALUE;
        if (mList == null || mList.size() == NO_IMAGE) {
            size = 0;
        } else if (mList.size() == 1) {
            size = mList.size();
        }
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object;
        View view = map.get(position);
        if (view != null) {
            object = view;

        } else {
            final ImageView iv = new ImageView(mContext);
            object = iv;
            iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener gets the image index, not the pager position: position 7
                        // with 3 images reports 1.
                        listener.onCustomerListener(iv, position % mList.size());
                    }
                }
            });
            Glide.with(mContext).load(mList.get(position % mList.size()))
                    .placeholder(R.mipmap.ic_detail_banner_zwt)
                    .error(R.mipmap.ic_detail_banner_zwt)
                    .into(iv);
            // The view is added only once, when it is created. A cached view returned above is
            // already in the container.
            container.addView(iv);
            map.put(position, iv);
        }
        return object;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(map.get(position));
        map.remove(position);
    }


    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }


}
