// Stand-in for the shop's backend (which can't be had): catalogue, search, product detail and favourites.
package shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static shopserver.HomeApi.card;
import static shopserver.HomeApi.sorted;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

final class GoodsApi {
    static void register(ShopServer s) {
        s.on("product/info", GoodsApi::info);
        s.on("product/get_list", GoodsApi::list);
        s.on("product/getHonorList", GoodsApi::honorList);
        s.on("product/new_product_list", GoodsApi::newList);
        s.on("product/kw_list", GoodsApi::keywords);
        s.on("product/type_list", GoodsApi::types);
        s.on("product/getProByBrand", GoodsApi::brands);
        s.on("collection/create", r -> favourite(r, true));
        s.on("collection/del_by_pid", r -> favourite(r, false));
    }

    static State.Goods goods(ShopServer.Req r) {
        State.Goods g = r.st.goods(r.param("pid"));
        if (g == null) throw no("商品不存在");
        return g;
    }

    /** SpecModel: info (collection, presell_time numbers) and alist (stock a number). */
    static Object info(ShopServer.Req r) {
        State st = r.st;
        State.Goods g = goods(r);
        State.Account a = st.byToken(r.param("token"));
        State.Store store = st.store(g.store);
        List<String> photos = new ArrayList<>();
        for (int i = 1; i <= g.photos; i++) photos.add(st.photo(g, i));
        List<Object> alist = new ArrayList<>();
        for (State.Sku k : g.alist) {
            List<Object> spec = new ArrayList<>();
            for (int i = 0; i < k.names.size(); i++) {
                spec.add(obj("name_id", k.nameIds.get(i), "name", k.names.get(i), "value_id", k.valueIds.get(i), "value", k.values.get(i)));
            }
            alist.add(obj("id", k.id, "pid", g.id, "title", k.title(), "attr_sid", String.join(",", k.valueIds), "price", money(k.price),
                    "orgin_price", money(k.orgin_price), "stock", k.stock, "photo", st.url("static/g" + g.id + "_sku" + k.id + ".png"), "spec_list", spec));
        }
        Map<String, Object> info = obj("id", g.id, "store", g.store, "photo2", photos,
                "collection", a != null && a.favourites.contains(g.id) ? 1 : 0, "presell_time", g.presell_time,
                "title", g.title, "price", money(g.price), "orgin_price", money(g.orgin_price), "sales", str(g.sales),
                "addr", store == null ? "" : store.province + "," + store.city, "evaluation_count", str(g.evaluation_count));
        return obj("info", info, "alist", alist);
    }

    /** GoodsListModel: kw, ptype (first-level type), otype (second-level), brand, proids filter; order sorts; page/limit. */
    static Object list(ShopServer.Req r) {
        State st = r.st;
        String kw = r.param("kw"), ptype = r.param("ptype"), otype = r.param("otype"), brand = r.param("brand"), proids = r.param("proids");
        if (!kw.isEmpty()) st.keywords.merge(kw, 1, Integer::sum);
        List<Object> cards = new ArrayList<>();
        for (State.Goods g : sorted(st.goods, r.param("order"))) {
            String brandTitle = "";
            for (State.Named b : st.brands) if (b.id.equals(g.brand)) brandTitle = b.title;
            if (!kw.isEmpty() && !(g.title + g.title_intro + brandTitle).toLowerCase().contains(kw.toLowerCase())) continue;
            if (!ptype.isEmpty() && !ptype.equals(g.type) && !ptype.equals(firstLevel(st, g.type))) continue;
            if (!otype.isEmpty() && !otype.equals(g.type)) continue;
            if (!brand.isEmpty() && !brand.equals(g.brand)) continue;
            if (!proids.isEmpty() && !Arrays.asList(proids.split(",")).contains(g.id)) continue;
            cards.add(card(st, g));
        }
        return obj("list", r.page(cards));
    }

    static String firstLevel(State st, String type) {
        for (State.Type t : st.types) for (State.Named n : t.more) if (n.id.equals(type)) return t.id;
        return "";
    }

    /** GoodlistModel: type "1" hot goods by sales, "3" new goods newest first, else all by sales. */
    static Object honorList(ShopServer.Req r) {
        String type = r.param("type");
        List<Object> cards = new ArrayList<>();
        for (State.Goods g : sorted(r.st.goods, "3".equals(type) ? "2" : "1")) {
            if ("1".equals(type) && !g.hot || "3".equals(type) && !g.fresh) continue;
            cards.add(card(r.st, g));
        }
        return obj("list", r.page(cards));
    }

    static Object newList(ShopServer.Req r) {
        List<Object> cards = new ArrayList<>();
        for (State.Goods g : sorted(r.st.goods, "2")) if (g.fresh) cards.add(card(r.st, g));
        return obj("list", r.page(cards));
    }

    /** The ten most searched words: list{id, title, count}. */
    static Object keywords(ShopServer.Req r) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(r.st.keywords.entrySet());
        words.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Math.min(10, words.size()); i++) {
            list.add(obj("id", str(i + 1), "title", words.get(i).getKey(), "count", str(words.get(i).getValue())));
        }
        return obj("list", list);
    }

    /** TypeModel: list{id, title, photo, more{id, title, photo}}. */
    static Object types(ShopServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Type t : r.st.types) {
            List<Object> more = new ArrayList<>();
            for (State.Named n : t.more) more.add(obj("id", n.id, "title", n.title, "photo", r.st.url("static/type_" + n.id + ".png")));
            list.add(obj("id", t.id, "title", t.title, "photo", r.st.url("static/type_" + t.id + ".png"), "more", more));
        }
        return obj("list", list);
    }

    /** BrandModel: list{id, title, photo}. */
    static Object brands(ShopServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Named b : r.st.brands) list.add(obj("id", b.id, "title", b.title, "photo", r.st.url("static/brand_" + b.id + ".png")));
        return obj("list", list);
    }

    static Object favourite(ShopServer.Req r, boolean add) {
        State.Account a = r.user();
        State.Goods g = goods(r);
        a.favourites.remove(g.id);
        if (add) a.favourites.add(g.id);
        return r.ok(add ? "收藏成功" : "已取消收藏");
    }
}
