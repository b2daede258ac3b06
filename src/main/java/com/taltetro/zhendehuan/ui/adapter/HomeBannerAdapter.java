/*
 * Feeds the home page ViewPager with one ImageView per banner in a SyModel and makes it scroll
 * without end. getCount gives Integer.MAX_VALUE for two or more banners, and each page position
 * maps to a banner with position % count. Views are cached by pager position in instantiateItem
 * and dropped from both the container and the cache in destroyItem.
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
import com.taltetro.zhendehuan.ui.model.SyModel;

import java.util.HashMap;

/**
 * 首页轮播
 */

public class HomeBannerAdapter extends PagerAdapter {
    protected static final int NO_DEFAULT = -1;
    protected static final int NO_IMAGE = 0;

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected OnCustomListener listener;

    protected SyModel mList;
    protected HashMap<Integer, View> map;


    public HomeBannerAdapter(Context ctx, SyModel list) {
        mContext = ctx;
        mList = list;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        map = new HashMap();
    }

    @Override
    public int getCount() {
        int size = Integer.MAX_VALUE;
        // A null SyModel or an empty banner list gives 0 pages, and one banner gives 1. Only two
        // or more banners scroll.
        if (mList == null || mList.getBanner().size() == NO_IMAGE) {
            size = 0;
        } else if (mList.getBanner().size() == 1) {
            size = mList.getBanner().size();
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
            // FIT_XY stretches the image to fill the page, so its aspect ratio is not kept.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the banner index: with 4 banners, page 10 reports 2.
                        listener.onCustomerListener(iv, position % mList.getBanner().size());
                    }
                }
            });
            // The URL is the banner's photo. asBitmap decodes it as a still image, so an animated
            // image shows one frame.
            Glide.with(mContext).load(mList.getBanner().get(position % mList.getBanner().size()).getPhoto()).asBitmap()
                    .placeholder(R.mipmap.ic_banners_zwt)
                    .error(R.mipmap.ic_banners_zwt)
                    .into(iv);
            container.addView(iv);
            // The view is cached so a later instantiateItem for the same position reuses it until
            // destroyItem drops it.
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
