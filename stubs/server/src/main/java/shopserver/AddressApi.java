// Stand-in for the shop's backend (which can't be had): shipping addresses.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;

final class AddressApi {
    static void register(ShopServer s) {
        s.on("address/address_list", AddressApi::list);
        s.on("address/create_address", r -> save(r, new State.Address()));
        s.on("address/edit_address", r -> save(r, mine(r)));
        s.on("address/del_address", AddressApi::delete);
        s.on("address/set_default_address", AddressApi::setDefault);
    }

    /** AddressListModel.ListBean: id, uname, phone, province, city, area, info, addr_info, default. */
    static Map<String, Object> json(State.Address a) {
        return obj("id", a.id, "uname", a.uname, "phone", a.phone, "province", a.province, "city", a.city, "area", a.area,
                "info", a.info, "addr_info", a.province + a.city + a.area, "default", a.isDefault);
    }

    static List<State.Address> of(State st, State.Account u) {
        List<State.Address> l = new ArrayList<>();
        for (State.Address a : st.addresses) if (a.uid.equals(u.uid)) l.add(a);
        return l;
    }

    /** The signed-in member's address named by the id field. */
    static State.Address mine(ShopServer.Req r) {
        State.Account u = r.user();
        for (State.Address a : of(r.st, u)) if (a.id.equals(r.param("id"))) return a;
        throw no("地址不存在");
    }

    static Object list(ShopServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Address a : of(r.st, r.user())) list.add(json(a));
        return obj("list", r.page(list));
    }

    static Object save(ShopServer.Req r, State.Address a) {
        State.Account u = r.user();
        String uname = r.need("uname", "请输入收货人"), phone = r.need("phone", "请输入手机号");
        String province = r.need("province", "请选择收货地址"), info = r.need("info", "请输入详细地址");
        boolean added = a.id == null;
        a.uname = uname;
        a.phone = phone;
        a.province = province;
        a.city = r.param("city");
        a.area = r.param("area");
        a.info = info;
        if (added) {
            a.id = r.st.id();
            a.uid = u.uid;
            r.st.addresses.add(a);
        }
        if ("1".equals(r.param("default")) || of(r.st, u).size() == 1) makeDefault(r.st, a);
        else a.isDefault = "0";
        return r.ok(added ? "添加成功" : "修改成功");
    }

    static void makeDefault(State st, State.Address a) {
        for (State.Address b : st.addresses) if (b.uid.equals(a.uid)) b.isDefault = b == a ? "1" : "0";
    }

    static Object delete(ShopServer.Req r) {
        State.Address a = mine(r);
        r.st.addresses.remove(a);
        List<State.Address> left = of(r.st, r.user());
        if ("1".equals(a.isDefault) && !left.isEmpty()) makeDefault(r.st, left.get(0));
        return r.ok("删除成功");
    }

    static Object setDefault(ShopServer.Req r) {
        makeDefault(r.st, mine(r));
        return r.ok("设置成功");
    }
}
