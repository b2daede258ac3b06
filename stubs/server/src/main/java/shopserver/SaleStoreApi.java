// Stand-in for the shop's backend (which can't be had): the member's sales, appraisal bookings, stores and sell categories.
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.money;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;

final class SaleStoreApi {
    static final String[] STATUS = {"全部", "已提交", "已评估", "已出售"};

    static void register(ShopServer s) {
        s.on("user/sell_list", SaleStoreApi::saleList);
        s.on("user/order_del", SaleStoreApi::saleDelete);
        s.on("user/appointment", SaleStoreApi::book);
        s.on("user/check_appointment", SaleStoreApi::booking);
        s.on("query/get_province", SaleStoreApi::provinces);
        s.on("query/get_store", SaleStoreApi::stores);
        s.on("query/sell_page", SaleStoreApi::sellPage);
    }

    /** The signed-in member's sale order named by orderNo. */
    static State.Sale sale(ShopServer.Req r) {
        State.Account a = r.user();
        for (State.Sale s : r.st.sales) if (s.uid.equals(a.uid) && s.orderNo.equals(r.param("orderNo"))) return s;
        throw no("订单不存在");
    }

    /** SaleListModel: list{orderNo, title, photo, price, status, status_name, time}; status "0" = all. */
    static Object saleList(ShopServer.Req r) {
        State.Account a = r.user();
        String status = r.param("status");
        List<Object> list = new ArrayList<>();
        for (State.Sale s : r.st.sales) {
            if (!s.uid.equals(a.uid) || !status.isEmpty() && !"0".equals(status) && !status.equals(s.status)) continue;
            list.add(obj("orderNo", s.orderNo, "title", s.title, "photo", r.st.url("static/sale_" + s.orderNo + ".png"), "price", money(s.price),
                    "status", s.status, "status_name", STATUS[Integer.parseInt(s.status)], "time", s.time));
        }
        return obj("list", r.page(list));
    }

    static Object saleDelete(ShopServer.Req r) {
        r.st.sales.remove(sale(r));
        return r.ok("删除成功");
    }

    /** Books the in-store appraisal: name, phone, time (Unix seconds or milliseconds, or a date text), store. */
    static Object book(ShopServer.Req r) {
        State.Sale s = sale(r);
        if (s.appointment != null) throw no("该订单已预约");
        String name = r.need("name", "请输入姓名"), phone = r.need("phone", "请输入手机号");
        String time = r.need("time", "请选择预约时间"), store = r.need("store", "请选择预约门店");
        if (time.matches("\\d+")) {
            long t = Long.parseLong(time);
            time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t > 100000000000L ? t : t * 1000));
        }
        s.appointment = obj("apply_name", name, "apply_phone", phone, "apply_submit_time", time, "apply_store", store);
        return r.ok("预约成功");
    }

    /** AppointMentModel: info{apply_name, apply_phone, apply_store, apply_submit_time}. */
    static Object booking(ShopServer.Req r) {
        State.Sale s = sale(r);
        if (s.appointment == null) throw no("该订单暂无预约");
        return obj("info", s.appointment);
    }

    /** MenDianProvinceListModel: list{name} of the provinces that have stores. */
    static Object provinces(ShopServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Place p : r.st.provinces) {
            if (r.st.stores.stream().anyMatch(s -> s.province.equals(p.name))) list.add(obj("name", p.name, "code", p.code));
        }
        return obj("list", list);
    }

    /** MenDianListModel: list{id, title, address, phone, lat, lng, province, city}; ids (comma list) and province filter. */
    static Object stores(ShopServer.Req r) {
        List<String> ids = Arrays.asList(r.param("ids").split(","));
        String province = r.param("province");
        List<Object> list = new ArrayList<>();
        for (State.Store s : r.st.stores) {
            if (!r.param("ids").isEmpty() && !ids.contains(s.id) || !province.isEmpty() && !province.equals(s.province)) continue;
            list.add(obj("id", s.id, "title", s.title, "address", s.address, "phone", s.phone, "lat", s.lat, "lng", s.lng,
                    "province", s.province, "city", s.city));
        }
        return obj("list", list);
    }

    /** SellPageModel: list{id, title}. */
    static Object sellPage(ShopServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Named n : r.st.sellPage) list.add(obj("id", n.id, "title", n.title));
        return obj("list", list);
    }
}
