/*
 * Messages screen with two tabs, "my sales" and "system messages". Each tab is backed by a
 * NewFragment that receives a "type" argument of "1" or "2". initView builds the fragments, gives
 * them to the adapter, and links the TabLayout to the ViewPager. It then labels the tabs and picks
 * the starting page from the intent's "type" extra.
 */
package com.taltetro.zhendehuan.im;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.fragment.NewFragment;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable through the router either with no parameter or as NewsListAct/:type. With the
 * parameter, the value arrives as the "type" string extra.
 */
@Router( {"NewsListAct","NewsListAct/:type"})
public class NewsListAct extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    public void initView() {
        title.setText("我的消息");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        //设置点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page i receives type "1" for i = 0 and "2" for i = 1, matching the two tabs labelled
        // below.
        for (int i=0;i<2;i++){
            NewFragment fragment = new NewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",""+(i+1));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The fragment list must be set before setAdapter, because the ViewPager asks getCount
        // straight away and the list would otherwise still be null.
        myPagerAdapter.setFragments(fragments);
        viewpager.setAdapter(myPagerAdapter);
        tab.addTab(tab.newTab());
        tab.addTab(tab.newTab());


        // setupWithViewPager rebuilds the tabs from the adapter, so the two tabs added above are
        // replaced. Labels are set after this call because the adapter supplies no page titles.
        // getTabAt(0) and getTabAt(1) rely on the adapter holding exactly two fragments.
        tab.setupWithViewPager(viewpager);
        tab.getTabAt(0).setText("我的出售");
        tab.getTabAt(1).setText("系统消息");


        // Only "1" selects the first page. Any other non-empty value selects the second, and a
        // missing or empty extra falls back to the first. Example: NewsListAct/2 opens on "系统消息".
        String type = getIntent().getStringExtra("type");
        // 判断intent中是否有传递数据
        if (null != type) {
            // 判断是否有我们key对应的值
            if (!TextUtils.isEmpty(type)) {
                if(type.equals("1")){
                    viewpager.setCurrentItem(0);
                }else {
                    viewpager.setCurrentItem(1);
                }
            } else {
                viewpager.setCurrentItem(0);
            }
        }else {
            viewpager.setCurrentItem(0);
        }
    }
    // Serves fragments from a list supplied through setFragments. The page count is the list size.
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> fragments) {
            mFragmentList = fragments;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
