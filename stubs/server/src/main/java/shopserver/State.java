// Stand-in for the shop's backend (which can't be had): its in-memory state, seeded from seed.json.
package shopserver;

import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {
    public static class Account {
        public String uid, phone, pwd, uname, sex = "0", idcard = "", photo = "", code, inviter = "", time;
        public double balance;
        public int point;
        public List<String> favourites = new ArrayList<>();
        public List<PointLog> points = new ArrayList<>();
        /** Set once check_now_phone has proved the current phone; check_new_phone needs it. */
        public boolean phoneChecked;
    }

    public static class PointLog {
        public String title, time;
        public int point;
    }

    public static class Goods {
        public String id, title, title_intro, brand, type, store = "";
        public double price, orgin_price;
        public int sales, evaluation_count, photos = 3, presell_days;
        public long presell_time;
        public boolean hot;
        @SerializedName("new")
        public boolean fresh;
        /** Spec groups, each {name, value, value, ...}; the SKUs are their combinations, in order. */
        public List<List<String>> spec = new ArrayList<>();
        /** Optional {price, stock} per SKU, in the same order; default {price, 10}. */
        public List<double[]> skus = new ArrayList<>();
        public transient List<Sku> alist = new ArrayList<>();
    }

    public static class Sku {
        public String id, pid;
        public List<String> nameIds = new ArrayList<>(), names = new ArrayList<>(), valueIds = new ArrayList<>(), values = new ArrayList<>();
        public double price, orgin_price;
        public int stock;

        public String title() {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < names.size(); i++) b.append(i > 0 ? "," : "").append(names.get(i)).append(':').append(values.get(i));
            return b.toString();
        }
    }

    public static class Named {
        public String id, title;
    }

    public static class Type {
        public String id, title;
        public List<Named> more = new ArrayList<>();
    }

    public static class Store {
        public String id, title, province, city, address, phone, lat, lng;
    }

    public static class Place {
        public String name, code;
        public List<Place> cities = new ArrayList<>();
    }

    public static class Banner {
        public String photo, link;
    }

    public static class Coupon {
        public String id, uid, title;
        public double money, full_money;
        public boolean used;
    }

    public static class Address {
        public String id, uid, uname, phone, province, city, area, info;
        @SerializedName("default")
        public String isDefault = "0";
    }

    public static class Sale {
        public String orderNo, uid, title, status, time;
        public double price;
        public Map<String, Object> appointment;
    }

    public static class Msg {
        public String id, type, uid = "", orderNo = "", title, content, time;
    }

    public static class CartItem {
        public String id, uid, pid, aid;
        public int num;
    }

    public static class Line {
        public String pid, aid, title, spec;
        public int num;
        public double price;
    }

    public static class Order {
        public String id, order_no, uid, status = "1", pay_type = "", address_id, coupon_id, comment, city, time;
        public double total, freight, discount, point_money, pay;
        public int point_used;
        public List<Line> lines = new ArrayList<>();
    }

    public String base = "";
    public double freight, freeOver;
    public int pointRatio = 100, nextId = 1000;
    public List<Account> accounts = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Named> brands = new ArrayList<>(), sellPage = new ArrayList<>();
    public List<Type> types = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Place> provinces = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    /** Search words and how often they were searched. */
    public Map<String, Integer> keywords = new HashMap<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Sale> sales = new ArrayList<>();
    public List<Msg> messages = new ArrayList<>();
    public List<CartItem> cart = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** token -> uid */
    public Map<String, String> tokens = new HashMap<>();
    /** phone -> code still usable; sent keeps the last code per phone. */
    public Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    /** "avatar/<name>" -> uploaded image bytes */
    public Map<String, byte[]> avatars = new HashMap<>();
    /** "<uid>:<message id>" of every message read */
    public Set<String> read = new HashSet<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    static State load() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/shopserver/seed.json"), StandardCharsets.UTF_8)) {
            State st = ShopServer.GSON.fromJson(in, State.class);
            int specId = 1;
            long now = System.currentTimeMillis() / 1000;
            for (Goods g : st.goods) {
                g.presell_time = g.presell_days > 0 ? now + g.presell_days * 86400L : 0;
                List<Sku> combos = new ArrayList<>();
                combos.add(new Sku());
                for (List<String> group : g.spec) {
                    String nameId = String.valueOf(specId++);
                    List<String> valueIds = new ArrayList<>();
                    for (int v = 1; v < group.size(); v++) valueIds.add(String.valueOf(specId++));
                    List<Sku> next = new ArrayList<>();
                    for (Sku c : combos) {
                        for (int v = 1; v < group.size(); v++) {
                            Sku k = new Sku();
                            k.nameIds.addAll(c.nameIds);
                            k.names.addAll(c.names);
                            k.valueIds.addAll(c.valueIds);
                            k.values.addAll(c.values);
                            k.nameIds.add(nameId);
                            k.names.add(group.get(0));
                            k.valueIds.add(valueIds.get(v - 1));
                            k.values.add(group.get(v));
                            next.add(k);
                        }
                    }
                    combos = next;
                }
                for (int i = 0; i < combos.size(); i++) {
                    Sku k = combos.get(i);
                    k.id = st.id();
                    k.pid = g.id;
                    k.price = i < g.skus.size() ? g.skus.get(i)[0] : g.price;
                    k.stock = i < g.skus.size() ? (int) g.skus.get(i)[1] : 10;
                    k.orgin_price = g.orgin_price;
                    g.alist.add(k);
                }
            }
            return st;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String id() {
        return String.valueOf(nextId++);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A full URL on this server for a path such as "static/x.png". */
    public String url(String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    public String photo(Goods g, int n) {
        return url("static/g" + g.id + "_" + n + ".png");
    }

    public Account byToken(String token) {
        return account(tokens.get(token), null);
    }

    /** The account with that uid, or (uid null) that phone. */
    public Account account(String uid, String phone) {
        for (Account a : accounts) if (a.uid.equals(uid) || a.phone.equals(phone)) return a;
        return null;
    }

    /** Signs the account in: a fresh token for it. */
    public String login(Account a) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, a.uid);
        return token;
    }

    public void logout(Account a) {
        tokens.values().removeIf(a.uid::equals);
    }

    /** "Sends" a new 6-digit SMS code to the phone: kept, and printed to the log. */
    public void sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        sent.put(phone, code);
        System.out.println("[shopserver] SMS code for " + phone + ": " + code);
    }

    /** True (and the code used up) when code is the one last sent to phone. */
    public boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    public Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    public Sku sku(String aid) {
        for (Goods g : goods) for (Sku k : g.alist) if (k.id.equals(aid)) return k;
        return null;
    }

    public Store store(String id) {
        for (Store s : stores) if (s.id.equals(id)) return s;
        return null;
    }

    public void addPoints(Account a, int point, String title) {
        PointLog log = new PointLog();
        log.title = title;
        log.point = point;
        log.time = now();
        a.point += point;
        a.points.add(log);
    }

    public int unread(Account a) {
        int n = 0;
        for (Msg m : messages) if ((m.uid.isEmpty() || m.uid.equals(a.uid)) && !read.contains(a.uid + ":" + m.id)) n++;
        return n;
    }
}
