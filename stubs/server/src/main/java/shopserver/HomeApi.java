// Stand-in for the shop's backend (which can't be had): the home page and the city lookup.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.money;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

final class HomeApi {
    static void register(ShopServer s) {
        s.on("welcome/index", HomeApi::index);
        s.on("welcome/get_city", HomeApi::city);
    }

    /** A product card as lists show it. */
    static Map<String, Object> card(State st, State.Goods g) {
        return obj("id", g.id, "pid", g.id, "title", g.title, "title_intro", g.title_intro, "photo", st.photo(g, 1),
                "price", money(g.price), "orgin_price", money(g.orgin_price), "sales", str(g.sales));
    }

    /** The goods ordered by: "1" sales, "2" newest, "3" price up, "4" price down, else catalogue order. */
    static List<State.Goods> sorted(List<State.Goods> goods, String order) {
        List<State.Goods> l = new ArrayList<>(goods);
        if ("1".equals(order)) l.sort((a, b) -> b.sales - a.sales);
        else if ("2".equals(order)) l.sort((a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
        else if ("3".equals(order)) l.sort((a, b) -> Double.compare(a.price, b.price));
        else if ("4".equals(order)) l.sort((a, b) -> Double.compare(b.price, a.price));
        return l;
    }

    /** SyModel: banner{photo, link}, like (cards by sales), new{photo, pid, title, title_intro}, hot (cards). */
    static Object index(ShopServer.Req r) {
        State st = r.st;
        List<Object> banner = new ArrayList<>(), like = new ArrayList<>(), fresh = new ArrayList<>(), hot = new ArrayList<>();
        for (State.Banner b : st.banners) banner.add(obj("photo", st.url("static/" + b.photo + ".png"), "link", b.link));
        for (State.Goods g : sorted(st.goods, "1")) {
            like.add(card(st, g));
            if (g.hot) hot.add(card(st, g));
        }
        for (State.Goods g : sorted(st.goods, "2")) {
            if (g.fresh) fresh.add(obj("photo", st.photo(g, 1), "pid", g.id, "title", g.title, "title_intro", g.title_intro));
        }
        return obj("banner", banner, "like", like, "new", fresh, "hot", hot);
    }

    /** CityModel: {"default": {code, name}} for the city whose name starts with city_name. */
    static Object city(ShopServer.Req r) {
        String name = r.need("city_name", "请选择城市");
        for (State.Place p : r.st.provinces) {
            for (State.Place c : p.cities) {
                if (c.name.startsWith(name) || name.startsWith(c.name)) return obj("default", obj("code", c.code, "name", c.name));
            }
        }
        throw no("暂未开通该城市");
    }
}
