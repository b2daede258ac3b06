// Stand-in for the shop's backend (which can't be had): the member's messages and their read flags.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;

final class NewsApi {
    static void register(ShopServer s) {
        s.on("message/get_list", NewsApi::list);
        s.on("message/readMessage", NewsApi::read);
    }

    static boolean visible(State.Msg m, State.Account a) {
        return m.uid.isEmpty() || m.uid.equals(a.uid);
    }

    /** NewsListModel: list{id, type, orderNo, title, content, time, is_read ("0"/"1")} of one type, newest first. */
    static Object list(ShopServer.Req r) {
        State.Account a = r.user();
        List<State.Msg> msgs = new ArrayList<>();
        for (State.Msg m : r.st.messages) if (visible(m, a) && m.type.equals(r.param("type"))) msgs.add(0, m);
        msgs.sort(Comparator.comparing((State.Msg m) -> m.time).reversed());
        List<Object> list = new ArrayList<>();
        for (State.Msg m : r.page(msgs)) {
            list.add(obj("id", m.id, "type", m.type, "orderNo", m.orderNo, "title", m.title, "content", m.content, "time", m.time,
                    "is_read", r.st.read.contains(a.uid + ":" + m.id) ? "1" : "0"));
        }
        return obj("list", list);
    }

    static Object read(ShopServer.Req r) {
        State.Account a = r.user();
        for (State.Msg m : r.st.messages) {
            if (m.id.equals(r.param("message_id")) && visible(m, a)) {
                r.st.read.add(a.uid + ":" + m.id);
                return r.ok("已读");
            }
        }
        throw no("消息不存在");
    }
}
