package com.taltetro.zhendehuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bs.baselib.base.SP;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.State;

public class MainActivityTest extends AppTest {

    /** The start shows the home tab with the banners, new, hot and liked goods the server computed. */
    @Test
    public void startShowsHomeTabFromServer() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        LRecyclerView list = act.findViewById(R.id.rc_bottom);
        List<State.Goods> goods = new ArrayList<>(server.state.goods);
        idleUntil(() -> list.getAdapter() != null
                && ((LRecyclerViewAdapter) list.getAdapter()).getInnerItemCount() == goods.size());

        goods.sort(Comparator.comparingInt((State.Goods g) -> g.sales).reversed());
        List<State.Goods> hot = goods.stream().filter(g -> g.hot).collect(Collectors.toList());
        State.Goods newest = server.state.goods.stream().filter(g -> g.fresh)
                .max(Comparator.comparingInt(g -> Integer.parseInt(g.id))).get();
        assertEquals(hot.get(0).title, ((TextView) act.findViewById(R.id.tv_hot_name)).getText().toString());
        assertEquals(newest.title, ((TextView) act.findViewById(R.id.tv_new_title)).getText().toString());
        assertEquals(server.state.banners.size(),
                ((ViewPager) ((android.view.ViewGroup) act.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertTrue(texts(list).contains(goods.get(0).title));
        // without the location permission the city is looked up by name first (杭州)
        assertEquals("330100", SP.getCityCode(act));
    }
}
