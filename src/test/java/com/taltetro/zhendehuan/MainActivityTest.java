package com.taltetro.zhendehuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bs.baselib.base.SP;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** A jiashang:// route opens its registered activity with its :param as an extra (MainAct/4: the Mine tab). */
    @Test
    public void routeOpensItsActivityWithItsParameter() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Routers.open(app, "jiashang://MainAct/4/"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", started.getStringExtra("key"));
        MainActivity act = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(act.findViewById(R.id.tab_mine).isSelected());
        assertFalse(Routers.open(app, "jiashang://NoSuchAct/1"));
    }
}
