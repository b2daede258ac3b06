/*
 * Shows the user's sale records as four swipeable pages under a tab bar, each page a SaleFragment.
 * initData builds the fragments, gives each a "type" argument from "0" to "3" in tab order, and
 * hands them to the inner MyPagerAdapter. It then attaches that adapter to the ViewPager, links
 * the TabLayout to the pager and labels the tabs. initView only sets up the toolbar's back button
 * and the title.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.fragment.SaleFragment;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;


@Router({"MySaleAct","MySaleActss"})
public class MySaleAct extends BaseActivity {

    @BindView(R2.id.tab)
    TabLayout tab;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_my_sale;
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setText("我的出售");
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The index i is both the fragment's "type" argument and its tab position, so the label
        // set at getTabAt(i) below must describe type i.
        for (int i = 0; i < 4; i++) {
            SaleFragment fragment = new SaleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", i + "");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        viewpager.setAdapter(myPagerAdapter);
        tab.addTab(tab.newTab());
        tab.addTab(tab.newTab());
        tab.addTab(tab.newTab());
        tab.addTab(tab.newTab());
        // setupWithViewPager builds the tab row from the adapter's page count, and this adapter
        // supplies no page titles, so the labels are set only after this call.
        tab.setupWithViewPager(viewpager);
        tab.getTabAt(0).setText("全部");
        tab.getTabAt(1).setText("已提交");
        tab.getTabAt(2).setText("已评估");
        tab.getTabAt(3).setText("已出售");
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    // Serves a fixed fragment list to the ViewPager. setFragments must run before the adapter is
    // attached, because getCount and getItem read the list directly and the list starts out null.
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
