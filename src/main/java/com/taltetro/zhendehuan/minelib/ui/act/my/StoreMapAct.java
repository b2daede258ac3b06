/*
 * Shows a store's details from the starting Intent in the mine_act_store_map layout. BaseActivity
 * is expected to inflate the layout given by getLayoutId before calling initView, because initView
 * looks up views by id. initView sets up back navigation on the toolbar and fills four text views
 * from string extras.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bs.baselib.base.BaseActivity;
import com.taltetro.zhendehuan.minelib.R;

/**
 * A store's place (no map SDK here): name as the title, position, address and phone, from the
 * extras name, lat, lng, address, phone.
 */
public class StoreMapAct extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // The layout must contain toolbar, title, tv_position, tv_address and tv_phone, or the
        // casts in initView fail with a null view.
        return R.layout.mine_act_store_map;
    }

    @Override
    public void initView() {
        // Every text comes from an extra. A missing extra makes getStringExtra return null, which
        // setText shows as empty, but the position line concatenates it as the word null.
        Intent intent = getIntent();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        // Tapping the toolbar arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_position)).setText("纬度 " + intent.getStringExtra("lat") + "，经度 " + intent.getStringExtra("lng"));
        ((TextView) findViewById(R.id.tv_address)).setText(intent.getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_phone)).setText(intent.getStringExtra("phone"));
    }
}
