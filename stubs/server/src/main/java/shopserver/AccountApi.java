// Stand-in for the shop's backend (which can't be had): registration, sign-in and password reset.
package shopserver;

import static shopserver.ShopServer.money;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;

final class AccountApi {
    static void register(ShopServer s) {
        s.on("login/get_reg_code", AccountApi::regCode);
        s.on("login/reg", AccountApi::reg);
        s.on("login/get_login_code", r -> code(r, known(r)));
        s.on("login/phone_login", AccountApi::phoneLogin);
        s.on("login/pwd_login", AccountApi::pwdLogin);
        s.on("member/get_forget_code", r -> code(r, known(r)));
        s.on("member/forget_pwd", AccountApi::forgetPwd);
    }

    static String phone(ShopServer.Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (phone.length() != 11) throw no("请输入合法的手机号");
        return phone;
    }

    /** The account of the phone field; refused when there is none. */
    static State.Account known(ShopServer.Req r) {
        State.Account a = r.st.account(null, phone(r));
        if (a == null) throw no("该手机号未注册");
        return a;
    }

    static Object code(ShopServer.Req r, State.Account a) {
        r.st.sendCode(a.phone);
        return r.ok("验证码已发送");
    }

    static void checkCode(ShopServer.Req r, String phone) {
        if (!r.st.useCode(phone, r.need("code", "请输入短信验证码"))) throw no("验证码错误");
    }

    /** Checks pwd/re_pwd and returns the new password. */
    static String newPwd(ShopServer.Req r) {
        String pwd = r.need("pwd", "请输入密码");
        if (pwd.length() < 6) throw no("密码不能少于6位");
        if (!pwd.equals(r.param("re_pwd"))) throw no("两次密码输入不一致");
        return pwd;
    }

    /** UserModel, with a fresh token. */
    static Object user(State st, State.Account a) {
        return obj("token", st.login(a), "uid", a.uid, "phone", a.phone, "uname", a.uname, "r_token", "rong-" + a.uid,
                "photo", st.url(a.photo), "bl", money(a.balance), "sex", a.sex);
    }

    static Object regCode(ShopServer.Req r) {
        String phone = phone(r);
        if (r.st.account(null, phone) != null) throw no("该手机号已注册");
        r.st.sendCode(phone);
        return r.ok("验证码已发送");
    }

    static Object reg(ShopServer.Req r) {
        String phone = phone(r);
        if (r.st.account(null, phone) != null) throw no("该手机号已注册");
        String pwd = newPwd(r);
        checkCode(r, phone);
        State.Account a = new State.Account();
        a.uid = r.st.id();
        a.phone = phone;
        a.pwd = pwd;
        a.uname = "用户" + phone.substring(7);
        a.code = "ZDH" + a.uid;
        a.time = State.now();
        r.st.accounts.add(a);
        r.info = "注册成功";
        return obj("uid", a.uid);
    }

    static Object phoneLogin(ShopServer.Req r) {
        State.Account a = known(r);
        checkCode(r, a.phone);
        r.info = "登录成功";
        return user(r.st, a);
    }

    static Object pwdLogin(ShopServer.Req r) {
        State.Account a = r.st.account(null, phone(r));
        if (a == null || !a.pwd.equals(r.need("pwd", "请输入密码"))) throw no("手机号或密码错误");
        r.info = "登录成功";
        return user(r.st, a);
    }

    static Object forgetPwd(ShopServer.Req r) {
        State.Account a = known(r);
        String pwd = newPwd(r);
        checkCode(r, a.phone);
        a.pwd = pwd;
        return r.ok("密码找回成功");
    }
}
