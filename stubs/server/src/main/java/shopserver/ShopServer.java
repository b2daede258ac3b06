// Stand-in for the shop's backend (which can't be had): the core — HTTP on loopback, routing, forms, envelope, tokens.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {
    static final String PREFIX = "/api/index.php/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Everything the server knows; tests read (and may change) it directly. */
    public final State state;
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();

    public interface Api {
        Object handle(Req r);
    }

    /** A refusal: the envelope carries {@code code} and the readable {@code info}. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** One request: its form fields, the state and the returnInfo to answer with. */
    static final class Req {
        final Map<String, String> form;
        final State st;
        String info = "操作成功";

        Req(Map<String, String> form, State st) {
            this.form = form;
            this.st = st;
        }

        String param(String k) {
            String v = form.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String refusal) {
            String v = param(k);
            if (v.isEmpty()) throw no(refusal);
            return v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(param(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        State.Account user() {
            State.Account a = st.byToken(param("token"));
            if (a == null) throw new Refusal("-99", "登录已失效，请重新登录");
            return a;
        }

        Object ok(String info) {
            this.info = info;
            return new LinkedHashMap<String, Object>();
        }

        /** The page of {@code all} named by the fields page (from 1) and limit (default 12). */
        <T> List<T> page(List<T> all) {
            int limit = Math.max(1, num("limit", 12)), from = (Math.max(1, num("page", 1)) - 1) * limit;
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
        }
    }

    static Refusal no(String info) {
        return new Refusal("0001", info);
    }

    /** A JSON object from key/value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(double money) {
        return String.format("%.2f", money);
    }

    static String str(long n) {
        return String.valueOf(n);
    }

    private ShopServer(int port) throws IOException {
        state = State.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        state.base = baseUrl();
        HomeApi.register(this);
        GoodsApi.register(this);
        AccountApi.register(this);
        MineApi.register(this);
        AddressApi.register(this);
        CartOrderApi.register(this);
        SaleStoreApi.register(this);
        NewsApi.register(this);
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to {@code phone}, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.sent.get(phone);
        }
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int at = path.indexOf(PREFIX);
            String rel = at < 0 ? path.substring(1) : path.substring(at + PREFIX.length());
            if (rel.startsWith("static/") || rel.startsWith("avatar/")) {
                image(ex, rel);
                return;
            }
            Api api = routes.get(rel);
            if (api == null) {
                send(ex, 404, "text/plain", ("no endpoint " + rel).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = parse(ex.getRequestURI().getRawQuery());
            form.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Map<String, Object> env = obj("timeline", System.currentTimeMillis() / 1000);
            synchronized (state) {
                Req r = new Req(form, state);
                try {
                    Object content = api.handle(r);
                    env.putAll(obj("returnNo", "0000", "returnInfo", r.info, "secure", 0, "content", content));
                } catch (Refusal e) {
                    env.putAll(obj("returnNo", e.code, "returnInfo", e.getMessage(), "secure", 0, "content", ""));
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void image(HttpExchange ex, String rel) throws IOException {
        byte[] data;
        synchronized (state) {
            data = rel.startsWith("avatar/") ? state.avatars.get(rel) : pngs.computeIfAbsent(rel, ShopServer::png);
        }
        if (data == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, data.length > 1 && (data[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (form == null || form.isEmpty()) return m;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) m.put(URLDecoder.decode(pair, "UTF-8"), "");
            else m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static final int[] PALETTE = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xA1887F, 0x90A4AE};

    /** A 32x32 PNG of one colour picked from the name. */
    static byte[] png(String name) {
        int rgb = PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)], size = 32;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }
}
