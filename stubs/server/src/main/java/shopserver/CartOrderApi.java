// Stand-in for the shop's backend (which can't be had): cart, order preview and creation, payment.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.money;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

final class CartOrderApi {
    static void register(ShopServer s) {
        s.on("shopcar/get_list", CartOrderApi::cartList);
        s.on("shopcar/create", CartOrderApi::cartAdd);
        s.on("shopcar/del", CartOrderApi::cartDel);
        s.on("shopcar/change_num", CartOrderApi::cartNum);
        s.on("order/shopcar_order_data", r -> preview(r, r.user(), cartLines(r, r.user())));
        s.on("order/buy_order_data", r -> preview(r, r.user(), lines(r.st, new String[]{r.param("pid"), r.param("aid"), r.param("num")})));
        s.on("order/buy_order", CartOrderApi::buyOrder);
        s.on("order/getWalletCode", CartOrderApi::walletCode);
        s.on("order/pay", CartOrderApi::pay);
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    static List<State.CartItem> cart(State st, State.Account a) {
        List<State.CartItem> l = new ArrayList<>();
        for (State.CartItem c : st.cart) if (c.uid.equals(a.uid)) l.add(0, c);
        return l;
    }

    /** The SKU aid of goods pid, checked for num pieces. */
    static State.Sku sku(State st, String pid, String aid, int num) {
        State.Goods g = st.goods(pid);
        State.Sku k = st.sku(aid);
        if (g == null) throw no("商品不存在");
        if (k == null || !k.pid.equals(pid)) throw no("请选择相应规格");
        if (num < 1) throw no("购买数量不能小于1哦");
        if (g.presell_time > System.currentTimeMillis() / 1000) throw no("该商品尚未开售");
        if (num > k.stock) throw no("库存不足");
        return k;
    }

    static int num(String n) {
        try {
            return Integer.parseInt(n.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static State.Line line(State st, State.Sku k, int num) {
        State.Line l = new State.Line();
        l.pid = k.pid;
        l.aid = k.id;
        l.num = num;
        l.price = k.price;
        l.title = st.goods(k.pid).title;
        l.spec = k.title();
        return l;
    }

    /** Order lines from {pid, aid, num} triples. */
    static List<State.Line> lines(State st, String[]... items) {
        List<State.Line> lines = new ArrayList<>();
        for (String[] it : items) lines.add(line(st, sku(st, it[0], it[1], num(it[2])), num(it[2])));
        if (lines.isEmpty()) throw no("请选择要下单的商品");
        return lines;
    }

    /** The member's cart items named by shopcar_ids, as order lines. */
    static List<State.Line> cartLines(ShopServer.Req r, State.Account a) {
        List<String[]> items = new ArrayList<>();
        List<String> ids = Arrays.asList(r.param("shopcar_ids").split(","));
        for (State.CartItem c : cart(r.st, a)) if (ids.contains(c.id)) items.add(new String[]{c.pid, c.aid, str(c.num)});
        if (items.size() != ids.size()) throw no("购物车商品不存在");
        return lines(r.st, items.toArray(new String[0][]));
    }

    static Map<String, Object> lineJson(State st, State.Line l) {
        return obj("pid", l.pid, "aid", l.aid, "num", str(l.num), "title", l.title, "spec", l.spec, "price", money(l.price),
                "photo", st.url("static/g" + l.pid + "_1.png"));
    }

    /** ShopCardModel.ListBean: id, pid, aid, num, title, spec, price, photo, stock. */
    static Object cartList(ShopServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.CartItem c : cart(r.st, r.user())) {
            State.Sku k = r.st.sku(c.aid);
            Map<String, Object> j = lineJson(r.st, line(r.st, k, c.num));
            j.put("id", c.id);
            j.put("stock", str(k.stock));
            list.add(j);
        }
        return obj("list", r.page(list));
    }

    static Object cartAdd(ShopServer.Req r) {
        State.Account a = r.user();
        State.CartItem item = null;
        for (State.CartItem c : cart(r.st, a)) if (c.aid.equals(r.param("aid"))) item = c;
        int num = num(r.param("num"));
        sku(r.st, r.param("pid"), r.param("aid"), num + (item == null ? 0 : item.num));
        if (item == null) {
            item = new State.CartItem();
            item.id = r.st.id();
            item.uid = a.uid;
            item.pid = r.param("pid");
            item.aid = r.param("aid");
            r.st.cart.add(item);
        }
        item.num += num;
        return r.ok("加入购物车成功");
    }

    static Object cartDel(ShopServer.Req r) {
        State.Account a = r.user();
        List<String> ids = Arrays.asList(r.param("ids").split(","));
        if (!r.st.cart.removeIf(c -> c.uid.equals(a.uid) && ids.contains(c.id))) throw no("请选择至少一件商品");
        return r.ok("删除成功");
    }

    /** data = [{"id": cart item id, "num": "n"}]. */
    static Object cartNum(ShopServer.Req r) {
        State.Account a = r.user();
        JsonArray data;
        try {
            data = JsonParser.parseString(r.need("data", "请选择商品")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw no("参数错误");
        }
        for (JsonElement e : data) {
            JsonObject it = e.getAsJsonObject();
            State.CartItem item = null;
            for (State.CartItem c : cart(r.st, a)) if (c.id.equals(it.get("id").getAsString())) item = c;
            if (item == null) throw no("购物车商品不存在");
            int num = num(it.get("num").getAsString());
            sku(r.st, item.pid, item.aid, num);
            item.num = num;
        }
        return r.ok("修改成功");
    }

    static double total(List<State.Line> lines) {
        double total = 0;
        for (State.Line l : lines) total += l.price * l.num;
        return round(total);
    }

    static double freight(State st, double total) {
        return total >= st.freeOver ? 0 : st.freight;
    }

    /** ConfrimOrderModel: product_count, address (absent when none), list, coupon (absent when none), total, freight (numbers), user_point, point_ratio. */
    static Object preview(ShopServer.Req r, State.Account a, List<State.Line> lines) {
        State st = r.st;
        int count = 0;
        List<Object> list = new ArrayList<>();
        for (State.Line l : lines) {
            count += l.num;
            list.add(lineJson(st, l));
        }
        Map<String, Object> c = obj("product_count", str(count));
        List<State.Address> addresses = AddressApi.of(st, a);
        for (State.Address ad : addresses) if ("1".equals(ad.isDefault)) c.put("address", AddressApi.json(ad));
        if (!c.containsKey("address") && !addresses.isEmpty()) c.put("address", AddressApi.json(addresses.get(0)));
        c.put("list", list);
        List<Object> coupons = new ArrayList<>();
        for (State.Coupon cp : st.coupons) {
            if (cp.uid.equals(a.uid) && !cp.used) {
                coupons.add(obj("id", cp.id, "title", cp.title, "money", money(cp.money), "full_money", money(cp.full_money)));
            }
        }
        if (!coupons.isEmpty()) c.put("coupon", coupons);
        double total = total(lines);
        c.putAll(obj("total", total, "freight", freight(st, total), "user_point", str(a.point), "point_ratio", str(st.pointRatio)));
        return c;
    }

    /** OrderNoModel.oinfo: id, order_no, pay, status ("1" unpaid, "2" paid), total, freight, discount, point_money, time. */
    static Map<String, Object> oinfo(State.Order o) {
        return obj("id", o.id, "order_no", o.order_no, "pay", money(o.pay), "status", o.status, "total", money(o.total), "freight", money(o.freight),
                "discount", money(o.discount), "point_money", money(o.point_money), "time", o.time);
    }

    /** data = [{pid, aid, num}], address_id, coupon_id, comment, shopcar_ids, city, point ("1" = pay with points). */
    static Object buyOrder(ShopServer.Req r) {
        State st = r.st;
        State.Account a = r.user();
        List<String[]> items = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.need("data", "请选择要下单的商品")).getAsJsonArray()) {
                JsonObject it = e.getAsJsonObject();
                items.add(new String[]{it.get("pid").getAsString(), it.get("aid").getAsString(), it.get("num").getAsString()});
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            throw no("参数错误");
        }
        List<State.Line> lines = lines(st, items.toArray(new String[0][]));
        State.Order o = new State.Order();
        o.total = total(lines);
        o.freight = freight(st, o.total);
        o.address_id = r.need("address_id", "请填写收货地址");
        if (AddressApi.of(st, a).stream().noneMatch(ad -> ad.id.equals(o.address_id))) throw no("请填写收货地址");
        o.coupon_id = r.param("coupon_id");
        if (!o.coupon_id.isEmpty()) {
            State.Coupon coupon = null;
            for (State.Coupon c : st.coupons) if (c.id.equals(o.coupon_id) && c.uid.equals(a.uid) && !c.used) coupon = c;
            if (coupon == null) throw no("优惠券不可用");
            if (o.total < coupon.full_money) throw no("还没达到此优惠劵金额");
            coupon.used = true;
            o.discount = coupon.money;
        }
        double due = Math.max(0, round(o.total + o.freight - o.discount));
        if ("1".equals(r.param("point")) && a.point > 0) {
            o.point_money = round(Math.min(due, a.point / (double) st.pointRatio));
            o.point_used = (int) Math.ceil(o.point_money * st.pointRatio);
            st.addPoints(a, -o.point_used, "订单抵扣");
        }
        o.pay = round(due - o.point_money);
        o.id = st.id();
        o.order_no = "D" + System.currentTimeMillis() + o.id;
        o.uid = a.uid;
        o.comment = r.param("comment");
        o.city = r.param("city");
        o.time = State.now();
        o.lines = lines;
        for (State.Line l : lines) {
            st.sku(l.aid).stock -= l.num;
            st.goods(l.pid).sales += l.num;
        }
        List<String> carIds = Arrays.asList(r.param("shopcar_ids").split(","));
        st.cart.removeIf(c -> c.uid.equals(a.uid) && carIds.contains(c.id));
        st.orders.add(o);
        if (o.pay == 0) paid(st, a, o, "0");
        r.info = "下单成功";
        return obj("oinfo", oinfo(o));
    }

    static void paid(State st, State.Account a, State.Order o, String payType) {
        o.status = "2";
        o.pay_type = payType;
        if ((int) o.pay > 0) st.addPoints(a, (int) o.pay, "购物获得积分");
    }

    /** The member's unpaid order named by oid. */
    static State.Order unpaid(ShopServer.Req r, State.Account a) {
        for (State.Order o : r.st.orders) {
            if (o.id.equals(r.param("oid")) && o.uid.equals(a.uid)) {
                if (!"1".equals(o.status)) throw no("订单已支付");
                return o;
            }
        }
        throw no("订单不存在");
    }

    /** The SMS code for paying from the balance, sent to the member's phone. */
    static Object walletCode(ShopServer.Req r) {
        State.Account a = r.user();
        unpaid(r, a);
        r.st.sendCode(a.phone);
        return r.ok("验证码已发送");
    }

    /**
     * pay_type "1" Alipay: {sign: the signed order string}; "2" WeChat: the PayReq fields (appid, partnerid, prepayid,
     * package, noncestr, timestamp, sign). Neither marks the order paid. "3" balance: needs the SMS code, takes the
     * money from the balance, answers the paid oinfo.
     */
    static Object pay(ShopServer.Req r) {
        State.Account a = r.user();
        State.Order o = unpaid(r, a);
        String type = r.param("pay_type");
        if ("1".equals(type)) {
            String biz = "{\"out_trade_no\":\"" + o.order_no + "\",\"total_amount\":\"" + money(o.pay) + "\",\"subject\":\"订单" + o.order_no + "\"}";
            String unsigned = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + o.time;
            // The sign is a hex SHA-256 digest of the unsigned string, not the RSA2 signature that
            // sign_type names. Alipay expects an RSA signature with SHA-256, made with the
            // merchant's private key and encoded in Base64. With that and the fixed app_id, the
            // Alipay SDK cannot complete a real payment with this order string.
            return obj("sign", unsigned + "&sign_type=RSA2&sign=" + hash("SHA-256", unsigned));
        }
        if ("2".equals(type)) {
            String nonce = hash("MD5", o.id + System.nanoTime()).substring(0, 16), stamp = str(System.currentTimeMillis() / 1000);
            String prepay = "wx" + o.order_no;
            String unsigned = "appid=wxstandin&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid=" + prepay + "&timestamp=" + stamp;
            // The appid, partnerid and prepayid are fixed or made up here, whereas WeChat Pay
            // issues the prepayid from its unified order call. The real MD5 sign is taken over the
            // sorted fields with the merchant's API key appended, and this digest leaves that key
            // out, so WeChat will not accept the request.
            return obj("appid", "wxstandin", "partnerid", "1900000000", "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", stamp, "sign", hash("MD5", unsigned).toUpperCase());
        }
        if (!"3".equals(type)) throw no("请选择支付方式");
        if (!r.st.useCode(a.phone, r.need("code", "请输入验证码"))) throw no("验证码错误");
        if (a.balance < o.pay) throw no("余额不足，请选择其他方式支付");
        a.balance = round(a.balance - o.pay);
        paid(r.st, a, o, "3");
        r.info = "支付成功";
        return oinfo(o);
    }

    static String hash(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
