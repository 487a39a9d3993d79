// Stand-in for the meets part of the app's server ("相遇", chanceMeet): a meet gathers works of one topic, their
// authors and the invited who accepted are its members. It forms when a same-topic work (publicTopic/2) meets the
// works others published in the topic (the system's meet, createBy "0"), or when someone accepts an invitation to
// meet around the inviter's work (the inviter's meet); a same-topic work sent with the chanceMeetId of a meet of
// its topic joins that meet. Members see everything; watchers see public works (sendRange "1") and public diaries
// (authItype 1). Also invitations (istatus 1 waiting, 2 accepted, 3 ignored) and shaking the phone.
package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.me;
import static backend.Backend.now;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.page;

import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.UserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Meets {

    public static class Meet {
        public final long id;
        public final Works.Topic topic;
        /** "0" the system, else the id of the user who made it */
        public final String createBy;
        final String createDate = now();
        /** Oldest first. */
        public final List<Works.Work> works = new ArrayList<>();
        /** user id -> "1" new to them, "2" seen; in joining order */
        public final Map<Long, String> members = new LinkedHashMap<>();
        /** MyChanceMeetListBean shape plus authItype, newest first. */
        public final List<Map<String, Object>> diaries = new ArrayList<>();

        Meet(long id, Works.Topic topic, String createBy) {
            this.id = id;
            this.topic = topic;
            this.createBy = createBy;
        }
    }

    public static class Invite {
        public final long id, workId, topicId;
        public final Accounts.User from, to;
        public long meetId;
        public String istatus = "1", inviteTime = now();
        public boolean read;

        Invite(long id, Accounts.User from, Accounts.User to, long workId, long meetId, long topicId) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.workId = workId;
            this.meetId = meetId;
            this.topicId = topicId;
        }
    }

    public final Map<Long, Meet> meets = new LinkedHashMap<>();
    public final List<Invite> invites = new ArrayList<>();
    /** {user, millis} of the latest shake of each user */
    private final List<Object[]> shakes = new ArrayList<>();
    private final Backend backend;
    // apart from work ids, which a same-topic publish may send as chanceMeetId
    private long lastId = 50000;

    Meets(Backend b) {
        backend = b;
        b.messages.unread.put("itype6", this::newCount);
        b.messages.unread.put("inviteChanceMeet", u -> (int) invites.stream().filter(i -> i.to == u && !i.read).count());
        b.auth("f/data/work/newChanceMeetCount", c -> ok(newCount(c.user)));
        b.auth("f/data/work/newChanceMeetList/{pageNum}/{pageSize}", c -> page(c, newest(m -> c.p("enterTime") == null
                || m.createDate.compareTo(c.p("enterTime")) <= 0), m -> row(m, c.user)));
        b.auth("f/data/user/myChanceMeetList/{pageNum}/{pageSize}",
                c -> page(c, newest(m -> m.createBy.equals(me(c) + "")), m -> row(m, c.user)));
        b.auth("f/data/user/myJoinChanceMeetList/{pageNum}/{pageSize}", c -> page(c, newest(m ->
                m.members.containsKey(me(c)) && !m.createBy.equals(me(c) + "")), m -> row(m, c.user)));
        b.auth("f/data/work/myChanceMeetList/{pageNum}/{pageSize}", c -> page(c, newest(m -> m.members.containsKey(me(c))
                && (c.p("istatus") == null || c.p("istatus").equals(m.members.get(me(c))))), m -> encounter(m, c.user)));
        b.auth("f/data/work/chanceMeetDetail", c -> {
            Meet m = meets.get(num(c.p("id")));
            if (m == null) return fail("相遇不存在");
            m.members.replace(me(c), "2");
            Map<String, Object> detail = topic(m);
            detail.put("topicId", m.topic.bean.getId());
            detail.put("topic", m.topic.bean);
            detail.put("createDate", m.createDate);
            return ok(detail);
        });
        b.auth("f/data/work/chanceMeetWorkList/{chanceMeetId}/{pageNum}/{pageSize}", c -> meet(c, m -> {
            List<Works.Work> shown = shown(m, c.user);
            Collections.reverse(shown);
            return page(c, shown, w -> w.bean);
        }));
        b.auth("f/data/work/chanceMeetPeopleList/{chanceMeetId}/{pageNum}/{pageSize}", c -> meet(c, m ->
                page(c, new ArrayList<>(m.members.keySet()), id -> map("id", id, "user", person(id, c.user)))));
        b.auth("f/data/work/chanceMeetDailyList/{chanceMeetId}/{pageNum}/{pageSize}", c -> meet(c, m ->
                page(c, m.diaries.stream().filter(d -> m.members.containsKey(me(c)) || "1".equals(d.get("authItype")))
                        .collect(Collectors.toList()), d -> d)));
        b.auth("f/data/work/chanceMeetHideCount/{chanceMeetId}/", c -> meet(c, m -> ok(Map.of(
                "workCount", String.valueOf(m.works.size() - shown(m, c.user).size() - gone(m)),
                "diaryCount", String.valueOf(m.members.containsKey(me(c)) ? 0
                        : m.diaries.stream().filter(d -> !"1".equals(d.get("authItype"))).count())))));
        b.auth("f/data/work/publicChanceMeetDaily", this::diary);
        b.auth("f/data/work/inviteOtherChanceMeet", this::invite);
        b.auth("f/data/work/updateInviteChanceMeetIstatus", this::answer);
        b.auth("f/data/work/againInviteChanceMeet", c -> {
            Invite i = invites.stream().filter(x -> x.id == num(c.p("id")) && x.from == c.user).findFirst().orElse(null);
            if (i == null) return fail("邀请不存在");
            if (!"1".equals(i.istatus)) return fail("对方已处理该邀请");
            i.inviteTime = now();
            i.read = false;
            return ok(null, "已再次邀请");
        });
        b.auth("f/data/user/myInviteChanceMeet/{pageNum}/{pageSize}", c -> page(c, invites(i -> i.from == c.user), i -> {
            Map<String, Object> row = invite(i);
            row.put("nickName", i.to.info.getNickName());
            row.put("photo", i.to.info.getPhoto());
            return row;
        }));
        b.auth("f/data/user/inviteMyChanceMeet/{pageNum}/{pageSize}", c -> page(c, invites(i -> i.to == c.user), this::received));
        b.auth("f/data/user/notReadInviteChanceMeetCount", c -> ok(String.valueOf(backend.messages.unread.get("inviteChanceMeet").apply(c.user))));
        b.auth("f/data/user/shakePhone", this::shake);
    }

    /**
     * A same-topic work (publicTopic/2) joins the meet chanceMeetId if that is a meet of its topic (the id of an
     * invitation to its author stands for the invitation's meet), else the system's meet of the topic, which
     * forms with the topic's earlier works once one of them is someone else's.
     */
    void published(Works.Work w, long chanceMeetId) {
        Works.Topic t = backend.works.topics.get(w.bean.getTopicId());
        Invite i = invites.stream().filter(x -> x.id == chanceMeetId && x.to == w.owner).findFirst().orElse(null);
        Meet m = meets.get(i == null ? chanceMeetId : i.meetId);
        if (m == null || m.topic != t) {
            m = meets.values().stream().filter(x -> x.topic == t && "0".equals(x.createBy)).findFirst().orElse(null);
            if (m == null) {
                List<Works.Work> before = backend.works.works.stream()
                        .filter(x -> x != w && x.bean.getTopicId() == t.bean.getId()).collect(Collectors.toList());
                if (before.stream().allMatch(x -> x.owner == w.owner)) return;
                m = add(t, "0");
                Collections.reverse(before);
                for (Works.Work x : before) put(m, x, "1");
            }
        }
        put(m, w, "2");
    }

    private Meet add(Works.Topic t, String createBy) {
        Meet m = new Meet(++lastId, t, createBy);
        meets.put(m.id, m);
        return m;
    }

    private static void put(Meet m, Works.Work w, String state) {
        m.works.add(w);
        m.members.putIfAbsent(w.owner.info.getId(), state);
    }

    private Object diary(Backend.Call c) {
        Meet m = meets.get(num(c.body.getAsJsonObject("chanceMeet").get("id")));
        if (m == null) return fail("相遇不存在");
        if (!m.members.containsKey(me(c))) return fail("只有相遇者可以写日志");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", ++lastId);
        d.put("user", Works.card(c.user));
        d.put("content", c.b("content"));
        d.put("files", c.b("files"));
        d.put("authItype", c.b("authItype"));
        d.put("createDate", now());
        m.diaries.add(0, d);
        return ok(null, "发布成功");
    }

    /** Invites the users to the meet chanceMeetId, or to meet around the work workId. */
    private Object invite(Backend.Call c) {
        Meet m = meets.get(num(c.p("chanceMeetId")));
        Works.Work w = backend.works.work(num(c.p("workId")));
        if (m == null && w == null) return fail("相遇不存在");
        List<Accounts.User> to = new ArrayList<>();
        for (String id : c.p("userIds").split(",")) {
            Accounts.User u = id.isEmpty() ? null : backend.social.user(Long.parseLong(id));
            if (u != null && u != c.user && (m == null || !m.members.containsKey(u.info.getId()))) to.add(u);
        }
        if (to.isEmpty()) return fail("请选择要邀请的人");
        for (Accounts.User u : to) {
            invites.add(new Invite(++lastId, c.user, u, m == null ? w.bean.getId() : 0, m == null ? 0 : m.id,
                    m == null ? w.bean.getTopicId() : m.topic.bean.getId()));
        }
        return ok(null, "邀请成功");
    }

    /** Accepting (2) joins the invitation's meet; one around a work is the inviter's meet of that work, made at the first. */
    private Object answer(Backend.Call c) {
        Invite i = invites.stream().filter(x -> x.id == num(c.b("id")) && x.to == c.user).findFirst().orElse(null);
        if (i == null) return fail("邀请不存在");
        if (!"1".equals(i.istatus)) return fail("该邀请已处理");
        boolean accept = "2".equals(c.b("istatus"));
        if (accept) {
            Meet m = meets.get(i.meetId);
            if (m == null) {
                Works.Work w = backend.works.work(i.workId);
                if (w == null) return fail("作品不存在");
                String by = String.valueOf(i.from.info.getId());
                m = meets.values().stream().filter(x -> x.createBy.equals(by) && x.works.contains(w)).findFirst().orElse(null);
                if (m == null) put(m = add(backend.works.topics.get(w.bean.getTopicId()), by), w, "1");
                i.meetId = m.id;
            }
            m.members.putIfAbsent(me(c), "2");
        }
        i.istatus = c.b("istatus");
        return ok(null, accept ? "已接受" : "已忽略");
    }

    /** Users who shook in the last minute, newest first; the shake is kept for those who shake next. */
    private Object shake(Backend.Call c) {
        long now = System.currentTimeMillis();
        shakes.removeIf(s -> s[0] == c.user || now - (long) s[1] > 60000);
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = shakes.size() - 1; i >= 0; i--) {
            UserBean u = ((Accounts.User) shakes.get(i)[0]).info;
            found.add(map("id", u.getId(), "nickName", u.getNickName(), "photo", u.getPhoto()));
        }
        shakes.add(new Object[]{c.user, now});
        return ok(found);
    }

    private int newCount(Accounts.User u) {
        return (int) meets.values().stream().filter(m -> "1".equals(m.members.get(u.info.getId()))).count();
    }

    /** A row of NewMeetList. */
    private Map<String, Object> row(Meet m, Accounts.User viewer) {
        List<Works.Work> shown = shown(m, viewer);
        Map<String, Object> row = topic(m);
        row.put("createBy", m.createBy);
        row.put("createDate", m.createDate);
        row.put("isIn", m.members.containsKey(viewer.info.getId()) ? "1" : "0");
        row.put("userCount", m.members.size());
        row.put("userPhotoList", m.members.keySet().stream().map(id -> backend.social.user(id).info.getPhoto())
                .collect(Collectors.toList()));
        row.put("workCount", shown.size());
        row.put("workList", shown.stream().map(Meets::picture).collect(Collectors.toList()));
        return row;
    }

    /** A row of MyChanceMeetListBean for the latest encounters: istatus "1" new to the viewer. */
    private Map<String, Object> encounter(Meet m, Accounts.User viewer) {
        Map<String, Object> row = topic(m);
        row.put("createBy", m.createBy);
        row.put("userIdentity", m.topic.bean.getUserIdentity());
        row.put("userList", m.members.keySet().stream().map(id -> Works.card(backend.social.user(id))).collect(Collectors.toList()));
        row.put("istatus", m.members.get(viewer.info.getId()));
        row.put("createDate", m.createDate);
        return row;
    }

    private Map<String, Object> invite(Invite i) {
        return map("id", i.id, "chanceMeetId", i.meetId, "workId", i.workId, "inviteTime", i.inviteTime, "istatus", i.istatus);
    }

    /** A row of JoinMeMeetbean; listing marks it read. */
    private Map<String, Object> received(Invite i) {
        i.read = true;
        Meet m = meets.get(i.meetId);
        Works.Work w = m == null ? backend.works.work(i.workId) : m.works.get(m.works.size() - 1);
        Map<String, Object> row = invite(i);
        row.putAll(topic(backend.works.topics.get(i.topicId)));
        row.put("topicId", i.topicId);
        row.put("nickName", i.from.info.getNickName());
        row.put("photo", i.from.info.getPhoto());
        row.put("workUrl", w == null ? null : picture(w));
        if (m != null) {
            row.put("userCount", m.members.size());
            row.put("workCount", m.works.size());
            row.put("userPhotoList", m.members.keySet().stream().map(id -> backend.social.user(id).info)
                    .map(u -> map("userPhoto", u.getPhoto(), "userNickName", u.getNickName())).collect(Collectors.toList()));
        }
        return row;
    }

    private UserBean person(long id, Accounts.User viewer) {
        UserBean card = Works.card(backend.social.user(id));
        card.setFriendIstatus(backend.social.status(viewer.info.getId(), id));
        return card;
    }

    /** The meet's works the viewer may see: all to members, the public ones to watchers; deleted ones are gone. */
    private List<Works.Work> shown(Meet m, Accounts.User viewer) {
        boolean member = m.members.containsKey(viewer.info.getId());
        return m.works.stream().filter(w -> backend.works.works.contains(w) && (member || "1".equals(w.bean.getSendRange())))
                .collect(Collectors.toList());
    }

    private int gone(Meet m) {
        return (int) m.works.stream().filter(w -> !backend.works.works.contains(w)).count();
    }

    private static String picture(Works.Work w) {
        MaterialBean m = w.bean.getMaterial();
        boolean video = "3".equals(m.getItype()) || "4".equals(m.getItype());
        List<String> list = video ? m.getConverUrlList() : m.getFileUrlList();
        return list != null && !list.isEmpty() ? list.get(0) : video ? m.getConverUrl() : m.getFileUrl();
    }

    private static Map<String, Object> topic(Meet m) {
        Map<String, Object> row = topic(m.topic);
        row.put("id", m.id);
        return row;
    }

    private static Map<String, Object> topic(Works.Topic t) {
        return map("title", t.bean.getTitle(), "showTime", t.bean.getShowTime(), "address", t.bean.getAddress());
    }

    private Object meet(Backend.Call c, Function<Meet, Object> then) {
        Meet m = meets.get(num(c.p("chanceMeetId")));
        return m == null ? fail("相遇不存在") : then.apply(m);
    }

    private List<Meet> newest(Predicate<Meet> which) {
        List<Meet> list = meets.values().stream().filter(which).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private List<Invite> invites(Predicate<Invite> which) {
        List<Invite> list = invites.stream().filter(which).collect(Collectors.toList());
        Collections.reverse(list);
        list.sort((a, b) -> b.inviteTime.compareTo(a.inviteTime));
        return list;
    }
}
