// Stand-in for the part of the app's server's message centre that tells users what happens to their content: a
// like, dislike or comment of someone else on their work or chat material becomes a message of theirs (itype 3, 4,
// 5), unread until they open it (addMessageRead); the platform lighting up a topic they started as a hot room, and
// closing the room, a message of itype 7, read once listed. It adds these unread counts and the received totals to
// Messages, and counts what a user's card shows: notes (随记), works (发布) and interactions (互动).
package backend;

import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;

import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.UserBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Notices {

    static class Notice {
        final long id, to;
        final String itype, content, createDate = now();
        final Accounts.User from;
        /** A Works.Work, a Social.Material or a Works.Topic. */
        final Object target;
        String closeDate;
        boolean read;

        Notice(long id, long to, String itype, Accounts.User from, String content, Object target) {
            this.id = id;
            this.to = to;
            this.itype = itype;
            this.from = from;
            this.content = content;
            this.target = target;
        }
    }

    /** Newest first. */
    private final List<Notice> notices = new ArrayList<>();
    private final Backend backend;
    private long lastId;

    Notices(Backend b) {
        backend = b;
        for (String[] kind : new String[][]{{"3", "praise", "likeCount"}, {"4", "hate", "hateCount"}, {"5", "comment", "commentCount"}}) {
            b.messages.unread.put("itype" + kind[0], u -> (int) of(u, kind[0]).filter(n -> !n.read).count());
            b.messages.received.put(kind[2], u -> (int) of(u, kind[0]).count());
            b.auth("f/data/user/" + kind[1] + "WorkList/{pageNum}/{pageSize}", c -> page(c, kind[0], Works.Work.class));
            b.auth("f/data/user/" + kind[1] + "TalkMaterialList/{pageNum}/{pageSize}", c -> page(c, kind[0], Social.Material.class));
        }
        b.messages.unread.put("itype7", u -> (int) of(u, "7").filter(n -> !n.read).count());
        b.auth("f/data/user/pushMessageTopicList/{pageNum}/{pageSize}", c -> {
            Map<String, Object> page = Backend.page(of(c.user, "7").collect(Collectors.toList()),
                    Integer.parseInt(c.p("pageNum")), Integer.parseInt(c.p("pageSize")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object o : (List<?>) page.get("list")) {
                Notice n = (Notice) o;
                n.read = true;
                Works.Topic t = (Works.Topic) n.target;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("targetId", t.bean.getId());
                item.put("topic", t.bean);
                item.put("topicOpen", Map.of("createDate", n.createDate));
                if (n.closeDate != null) item.put("topicClose", Map.of("createDate", n.closeDate));
                list.add(item);
            }
            page.put("list", list);
            return ok(page);
        });
        b.auth("f/data/user/addMessageRead", c -> {
            Notice n = notices.stream().filter(x -> x.to == c.user.info.getId() && String.valueOf(x.id).equals(c.p("id")))
                    .findFirst().orElse(null);
            if (n == null) return fail("消息不存在");
            n.read = true;
            return ok(null);
        });
    }

    void onWork(Works.Work w, Accounts.User from, String itype, String content) {
        add(w.owner.info.getId(), itype, from, content, w);
    }

    void onMaterial(Social.Material m, Accounts.User from, String itype, String content) {
        add(m.userId, itype, from, content, m);
    }

    /** The platform lights the topic up as a hot room, and tells its starter. */
    public void light(long topicId) {
        Works.Topic t = backend.works.topics.get(topicId);
        t.bean.setIstatus("2");
        t.bean.setTopicSwitch("1");
        if (t.starter != null) add(t.starter.info.getId(), "7", null, null, t);
    }

    /** The platform closes the room of the topic; the messages of its lighting show when. */
    public void close(long topicId) {
        Works.Topic t = backend.works.topics.get(topicId);
        t.bean.setTopicSwitch("2");
        notices.stream().filter(n -> n.target == t && n.closeDate == null).forEach(n -> n.closeDate = now());
    }

    /** The user's record with the counts of their card. */
    UserBean counted(Accounts.User u) {
        long id = u.info.getId();
        u.info.setDraftCount(backend.works.notes(id));
        u.info.setWorkCount((int) backend.works.works.stream().filter(w -> w.owner == u).count());
        u.info.setInteractCount(backend.works.interacted(id).size() + backend.social.interacted(id).size());
        return u.info;
    }

    /** A new message to the user; none of their own acts. */
    private void add(long to, String itype, Accounts.User from, String content, Object target) {
        if (from == null || from.info.getId() != to) notices.add(0, new Notice(++lastId, to, itype, from, content, target));
    }

    private Stream<Notice> of(Accounts.User user, String itype) {
        return notices.stream().filter(n -> n.to == user.info.getId() && n.itype.equals(itype));
    }

    /** The messages of that kind about my works or materials, as MyWorkBean. */
    private Object page(Backend.Call c, String itype, Class<?> target) {
        List<MyWorkBean> list = new ArrayList<>();
        of(c.user, itype).filter(n -> target.isInstance(n.target)).forEach(n -> {
            MyWorkBean m = new MyWorkBean();
            m.setId(n.id);
            m.setMessageReadId(n.read ? n.id : 0);
            m.setContent(n.content);
            m.setUserNickName(n.from.info.getNickName());
            m.setUserPhoto(n.from.info.getPhoto());
            m.setTalkMaterialAndWorkDate(n.createDate);
            if (n.target instanceof Works.Work) {
                m.setWorkId(((Works.Work) n.target).bean.getId());
                m.setMaterial(((Works.Work) n.target).bean.getMaterial());
            } else {
                Social.Material material = (Social.Material) n.target;
                m.setTalkMaterialId(material.id);
                m.setTalkIstatus(backend.social.closed(material.talk) ? "1" : "0");
            }
            list.add(m);
        });
        return ok(Backend.page(list, Integer.parseInt(c.p("pageNum")), Integer.parseInt(c.p("pageSize"))));
    }
}
