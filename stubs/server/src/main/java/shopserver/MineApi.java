// Stand-in for the shop's backend (which can't be had): the member's own data — profile, phone, password, points, invitations.
package shopserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static shopserver.ShopServer.money;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

final class MineApi {
    static void register(ShopServer s) {
        s.on("member/index", MineApi::index);
        s.on("member/edit_sex", MineApi::editSex);
        s.on("member/edit_uname", MineApi::editUname);
        s.on("member/edit_idcard", MineApi::editIdcard);
        s.on("member/upload_head_photo", MineApi::uploadPhoto);
        s.on("member/get_now_phone_code", r -> AccountApi.code(r, own(r)));
        s.on("member/check_now_phone", MineApi::checkNowPhone);
        s.on("member/get_new_phone_code", MineApi::newPhoneCode);
        s.on("member/check_new_phone", MineApi::checkNewPhone);
        s.on("member/get_edit_pwd_code", r -> AccountApi.code(r, own(r)));
        s.on("member/edit_pwd", MineApi::editPwd);
        s.on("team/index", MineApi::team);
        s.on("team/point_list", MineApi::points);
    }

    /** The signed-in account, when the phone field is its phone. */
    static State.Account own(ShopServer.Req r) {
        State.Account a = r.user();
        if (!a.phone.equals(r.need("phone", "手机号不能为空"))) throw no("原手机号输入错误");
        return a;
    }

    /** MineModel: uinfo{order_count, coupon_count, flag_count, point, price, is_read (unread count, a number)}, banner. */
    static Object index(ShopServer.Req r) {
        State st = r.st;
        State.Account a = r.user();
        int orders = 0, coupons = 0, invited = 0;
        for (State.Order o : st.orders) if (o.uid.equals(a.uid)) orders++;
        for (State.Coupon c : st.coupons) if (c.uid.equals(a.uid) && !c.used) coupons++;
        for (State.Account b : st.accounts) if (a.uid.equals(b.inviter)) invited++;
        return obj("uinfo", obj("order_count", str(orders), "coupon_count", str(coupons), "flag_count", str(invited), "point", str(a.point),
                "price", money(a.balance), "is_read", st.unread(a)), "banner", st.url("static/mine_banner.png"));
    }

    static Object editSex(ShopServer.Req r) {
        State.Account a = r.user();
        String sex = r.param("sex");
        if (!sex.equals("1") && !sex.equals("2")) throw no("请选择性别");
        a.sex = sex;
        return r.ok("修改成功");
    }

    static Object editUname(ShopServer.Req r) {
        State.Account a = r.user();
        String uname = r.need("uname", "昵称不能为空");
        if (uname.length() > 10) throw no("昵称不能超过10位");
        a.uname = uname;
        return r.ok("昵称修改成功");
    }

    static Object editIdcard(ShopServer.Req r) {
        State.Account a = r.user();
        String idcard = r.need("idcard", "请输入身份证号");
        if (idcard.length() > 18) throw no("身份证不能超过18位");
        a.idcard = idcard;
        return r.ok("身份证修改成功");
    }

    /** photo = "data:image/...;base64,<data>": kept and served at avatar/<uid>-<n>; PhotoBean{photo: that URL}. */
    static Object uploadPhoto(ShopServer.Req r) {
        State.Account a = r.user();
        String photo = r.need("photo", "请选择头像");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(photo.substring(photo.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw no("图片格式不正确");
        }
        if (data.length == 0) throw no("图片格式不正确");
        a.photo = "avatar/" + a.uid + "-" + r.st.id();
        r.st.avatars.put(a.photo, data);
        r.info = "修改成功";
        return obj("photo", r.st.url(a.photo));
    }

    static Object checkNowPhone(ShopServer.Req r) {
        State.Account a = own(r);
        AccountApi.checkCode(r, a.phone);
        a.phoneChecked = true;
        return r.ok("验证成功");
    }

    static Object newPhoneCode(ShopServer.Req r) {
        r.user();
        String phone = AccountApi.phone(r);
        if (r.st.account(null, phone) != null) throw no("该手机号已注册");
        r.st.sendCode(phone);
        return r.ok("验证码已发送");
    }

    /** Moves the account to the new phone and signs it out everywhere. */
    static Object checkNewPhone(ShopServer.Req r) {
        State.Account a = r.user();
        if (!a.phoneChecked) throw no("请先验证原手机号");
        String phone = AccountApi.phone(r);
        if (r.st.account(null, phone) != null) throw no("该手机号已注册");
        AccountApi.checkCode(r, phone);
        a.phone = phone;
        a.phoneChecked = false;
        r.st.logout(a);
        return r.ok("手机号更换成功，请重新登录");
    }

    static Object editPwd(ShopServer.Req r) {
        State.Account a = own(r);
        String pwd = AccountApi.newPwd(r);
        AccountApi.checkCode(r, a.phone);
        a.pwd = pwd;
        return r.ok("密码修改成功");
    }

    /** MyFxModel: url, qrcode_url, count, code, list{uid, uname, phone (masked), photo, time} of the members invited. */
    static Object team(ShopServer.Req r) {
        State st = r.st;
        State.Account a = r.user();
        List<Object> list = new ArrayList<>();
        for (State.Account b : st.accounts) {
            if (!a.uid.equals(b.inviter)) continue;
            list.add(obj("uid", b.uid, "uname", b.uname, "phone", b.phone.substring(0, 3) + "****" + b.phone.substring(7),
                    "photo", st.url(b.photo), "time", b.time));
        }
        return obj("url", st.base + "share?code=" + a.code, "qrcode_url", st.url("static/qr_" + a.code + ".png"),
                "count", str(list.size()), "code", a.code, "list", r.page(list));
    }

    /** MyScoreModel: point (String), list{title, point ("+n"/"-n"), time}, newest first. */
    static Object points(ShopServer.Req r) {
        State.Account a = r.user();
        List<Object> list = new ArrayList<>();
        for (State.PointLog p : a.points) list.add(obj("title", p.title, "point", (p.point > 0 ? "+" : "") + p.point, "time", p.time));
        Collections.reverse(list);
        return obj("point", str(a.point), "list", r.page(list));
    }
}
