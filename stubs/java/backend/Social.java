// Stand-in for the social part of the app's server: friends (requests, the address book, remarks, blocking),
// user cards, chats ("talks") made of media materials with danmu comments and likes/dislikes paid in gold
// (UserBean.goldCount, prices in stubs/backend-data.json "talkGold"; 407 when short), and web logins by scan.
package backend;

import static backend.Backend.charge;
import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.me;
import static backend.Backend.now;
import static backend.Backend.ok;
import static backend.Backend.page;

import com.google.gson.JsonElement;
import com.mivevan.yourdekan.bean.UserBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class Social {

    /**
     * One side of a friendship: the owner's entry for friendId. istatus as the app reads it: 1 asked, 2 friends,
     * 3 refused, 4 deleted by the owner, 5 deleted by the friend, 6 blocked by the owner, 7 blocked by the friend.
     */
    static class Friend {
        final long id, userId, friendId;
        final String createDate = now();
        String istatus, remark, content;

        Friend(long id, long userId, long friendId) {
            this.id = id;
            this.userId = userId;
            this.friendId = friendId;
        }
    }

    public static class Talk {
        public final long id;
        public final List<Long> members = new ArrayList<>();
        public final List<Material> materials = new ArrayList<>();
        final String createDate = now();
        final long time = System.currentTimeMillis();

        Talk(long id) {
            this.id = id;
        }
    }

    public static class Material {
        public final long id, userId;
        final Talk talk;
        public final String itype, fileUrl, converUrl;
        final String createDate = now();
        final long time = System.currentTimeMillis();
        /** user id -> "1" like / "2" dislike */
        public final Map<Long, String> votes = new HashMap<>();
        public final Set<Long> readers = new HashSet<>();
        public final List<Map<String, Object>> comments = new ArrayList<>();

        Material(long id, Talk talk, long userId, String itype, String fileUrl, String converUrl) {
            this.id = id;
            this.talk = talk;
            this.userId = userId;
            this.itype = itype;
            this.fileUrl = fileUrl;
            this.converUrl = converUrl;
        }
    }

    private final Backend backend;
    private final Accounts accounts;
    private final JsonElement gold;
    private final Map<Long, Friend> friends = new LinkedHashMap<>();
    private final Map<Long, Talk> talks = new LinkedHashMap<>();
    private final Map<Long, Material> materials = new HashMap<>();
    /** sign of a scanned web-login code -> the user who authorised it */
    public final Map<String, Long> webLogins = new HashMap<>();
    private long lastId = 100;

    Social(Backend b) {
        backend = b;
        accounts = b.accounts;
        gold = b.reference.data.get("talkGold");
        b.auth("f/data/user/friendsList/{pageNum}/{pageSize}", this::friendList);
        b.auth("f/data/user/selectNewFriends/{pageNum}/{pageSize}", c -> ok(page(friends.values().stream()
                .filter(f -> f.friendId == me(c) && "1".equals(f.istatus))
                .map(f -> map("id", f.id, "istatus", f.istatus, "friendContent", f.content, "createDate", f.createDate,
                        "ydkUser", card(f.userId)))
                .collect(Collectors.toList()), num(c, "pageNum"), num(c, "pageSize"))));
        b.auth("f/data/user/friendRequest", this::request);
        b.auth("f/data/user/auditFriend", this::audit);
        b.auth("f/data/user/deleteFriend", c -> change(c, "4", "2", "5", "删除成功"));
        b.auth("f/data/user/shieldFriend", c -> change(c, "6", "2", "7", "拉黑成功"));
        b.auth("f/data/user/cancelShieldFriend", c -> change(c, "2", "7", "2", "已取消拉黑"));
        b.auth("f/data/user/addFriendRemark", c -> {
            Friend f = friends.get(Long.parseLong(c.b("id")));
            if (f == null || f.userId != me(c)) return fail("好友不存在");
            f.remark = c.b("friendRemark");
            return ok(null, "修改成功");
        });
        b.auth("f/data/user/findUserDetailById/{userId}", this::userCard);
        b.auth("f/data/user/selectUserInformation", c -> {
            Map<String, Object> card = card(id(c, "id"));
            return card.containsKey("nickName") ? ok(card) : fail("用户不存在");
        });

        b.auth("f/data/talk/new/{pageNum}/{pageSize}", c -> ok(page(mine(c).stream()
                .map(t -> map("id", t.id, "joinUserIds", join(t.members), "notReadCount", unread(t, me(c)),
                        "createDate", t.materials.isEmpty() ? t.time : last(t).time, "userPhotoList", t.members.stream().filter(id -> id != me(c))
                                .map(id -> Objects.toString(card(id).get("photo"), "")).collect(Collectors.toList())))
                .collect(Collectors.toList()), num(c, "pageNum"), num(c, "pageSize"))));
        b.auth("f/data/talk/selectTalkList", c -> ok(mine(c).stream()
                .map(t -> map("id", t.id, "noReadCount", unread(t, me(c)), "ydkUsers", cards(t),
                        "photo", t.materials.isEmpty() ? null : last(t).converUrl))
                .collect(Collectors.toList())));
        b.auth("f/data/talk/talkPeopleList/{pageNum}/{pageSize}/{talkId}", c -> {
            Talk t = talks.get(id(c, "talkId"));
            if (t == null || !t.members.contains(me(c))) return fail("您不在该聊天中");
            return ok(page(t.members.stream().map(id -> map("userId", id, "userPhoto", card(id).get("photo")))
                    .collect(Collectors.toList()), num(c, "pageNum"), num(c, "pageSize")));
        });
        b.auth("f/data/talk/talkMaterialList/{pageNum}/{pageSize}/{talkId}", this::materialList);
        b.auth("f/data/talk/selectOneTalk", c -> {
            Material m = materials.get(id(c, "id"));
            if (m == null) return fail("内容不存在");
            return m.talk.members.contains(me(c)) ? ok(detail(m, me(c))) : fail("您不在该聊天中");
        });
        b.auth("f/data/talk/oneTalk", c -> {
            Talk t = talks.get(id(c, "id"));
            if (t == null || !t.members.contains(me(c))) return fail("您不在该聊天中");
            return ok(t.materials.isEmpty() ? null : detail(last(t), me(c)));
        });
        b.auth("f/data/talk/talkReadService", c -> {
            Material m = materials.get(id(c, "talkMaterialId"));
            if (m == null || !m.talk.members.contains(me(c))) return fail("内容不存在");
            m.readers.add(me(c));
            return ok(null);
        });
        b.auth("f/data/talk/talkCommentList/{pageNum}/{pageSize}/{talkMaterialId}", c -> {
            Material m = materials.get(id(c, "talkMaterialId"));
            if (m == null || !m.talk.members.contains(me(c))) return fail("内容不存在");
            return ok(page(m.comments, num(c, "pageNum"), num(c, "pageSize")));
        });
        b.auth("f/data/talk/addTalkComment", this::comment);
        b.auth("f/data/user/talkInteractiveList/{pageNum}/{pageSize}", c -> ok(page(interacted(me(c)).stream()
                .map(m -> detail(m, me(c))).collect(Collectors.toList()), num(c, "pageNum"), num(c, "pageSize"))));
        b.auth("f/data/talk/talkHate", this::vote);
        b.auth("f/data/talk/replyTalk", this::reply);
        b.auth("f/data/talk/inviteFriendTalk", this::invite);
        b.auth("f/common/webTopUp", c -> {
            webLogins.put(c.p("sign"), me(c));
            return ok(null, "授权成功");
        });
    }

    /** A chat of these users (0 is customer service), the first one its creator. */
    public Talk talk(long... userIds) {
        Talk t = new Talk(++lastId);
        for (long id : userIds) t.members.add(id);
        talks.put(t.id, t);
        return t;
    }

    /** Makes two users friends, as an accepted request does. */
    public void befriend(Accounts.User a, Accounts.User b) {
        entry(a.info.getId(), b.info.getId()).istatus = "2";
        entry(b.info.getId(), a.info.getId()).istatus = "2";
    }

    /** The istatus of userId's entry for friendId, null when there is none. */
    public String status(long userId, long friendId) {
        for (Friend f : friends.values()) {
            if (f.userId == userId && f.friendId == friendId) return f.istatus;
        }
        return null;
    }

    private Friend entry(long userId, long friendId) {
        for (Friend f : friends.values()) {
            if (f.userId == userId && f.friendId == friendId) return f;
        }
        Friend f = new Friend(++lastId, userId, friendId);
        friends.put(f.id, f);
        return f;
    }

    private Object friendList(Backend.Call c) {
        String content = c.p("content") == null ? "" : c.p("content");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Friend f : friends.values()) {
            if (f.userId != me(c) || !Arrays.asList("2", "5", "6", "7").contains(f.istatus)) continue;
            Map<String, Object> card = card(f.friendId);
            String name = String.valueOf(card.get("nickName"));
            if (!name.contains(content) && (f.remark == null || !f.remark.contains(content))) continue;
            list.add(map("id", f.id, "userId", f.userId, "friendId", f.friendId, "istatus", f.istatus,
                    "friendRemark", f.remark, "friendNickname", name, "friendPhoto", card.get("photo"),
                    "friendContent", card.get("personSign"), "createDate", f.createDate,
                    "friendFirstLetter", letter(f.remark == null || f.remark.isEmpty() ? name : f.remark)));
        }
        list.sort(Comparator.comparing(m -> "#".equals(m.get("friendFirstLetter")) ? "\uffff" : (String) m.get("friendFirstLetter")));
        return ok(page(list, num(c, "pageNum"), num(c, "pageSize")));
    }

    private Object request(Backend.Call c) {
        long to = id(c, "friendId");
        if (to == me(c)) return fail("不能添加自己为好友");
        if (user(to) == null) return fail("用户不存在");
        String status = status(me(c), to);
        if ("2".equals(status) || "6".equals(status) || "7".equals(status)) return fail(refusal(status));
        Friend f = entry(me(c), to);
        f.istatus = "1";
        f.content = c.p("friendContent");
        return ok(null, "好友申请已发送");
    }

    private Object audit(Backend.Call c) {
        Friend f = friends.get(Long.parseLong(c.b("id")));
        if (f == null || f.friendId != me(c) || !"1".equals(f.istatus)) return fail("好友申请不存在");
        f.istatus = c.b("istatus");
        if ("2".equals(f.istatus)) entry(me(c), f.userId).istatus = "2";
        return ok(null, "2".equals(f.istatus) ? "已同意" : "已拒绝");
    }

    /** Sets my entry to mine, and the friend's entry for me from their "from" to "to". */
    private Object change(Backend.Call c, String mine, String from, String to, String message) {
        Friend f = friends.get(Long.parseLong(c.b("id")));
        if (f == null || f.userId != me(c)) return fail("好友不存在");
        f.istatus = mine;
        Friend other = entry(f.friendId, me(c));
        if (from.equals(other.istatus)) other.istatus = to;
        return ok(null, message);
    }

    private Object userCard(Backend.Call c) {
        long id = id(c, "userId");
        Map<String, Object> card = card(id);
        if (!card.containsKey("nickName")) return fail("用户不存在");
        if (user(id) != null) {
            UserBean counts = backend.notices.counted(user(id));
            card.put("draftCount", counts.getDraftCount());
            card.put("workCount", counts.getWorkCount());
            card.put("interactCount", counts.getInteractCount());
        }
        for (Friend f : friends.values()) {
            if (f.userId == me(c) && f.friendId == id) {
                card.put("friendIstatus", f.istatus);
                card.put("friendRemark", f.remark);
            }
        }
        return ok(card);
    }

    private Object materialList(Backend.Call c) {
        Talk t = talks.get(id(c, "talkId"));
        if (t == null || !t.members.contains(me(c))) return fail("您不在该聊天中");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = t.materials.size() - 1; i >= 0; i--) {
            Material m = t.materials.get(i);
            Map<String, Object> card = card(m.userId);
            String status = status(me(c), m.userId);
            list.add(map("id", m.id, "converUrl", m.converUrl, "createDate", m.createDate, "isShare", "1",
                    "nickName", card.get("nickName"), "userPhoto", card.get("photo"), "personSign", card.get("personSign"),
                    "friendRemark", status == null ? null : entry(me(c), m.userId).remark,
                    "readId", m.userId == me(c) || m.readers.contains(me(c)) ? m.id : 0));
        }
        return ok(page(list, num(c, "pageNum"), num(c, "pageSize")));
    }

    private Object comment(Backend.Call c) {
        Material m = materials.get(c.body.getAsJsonObject("talkMaterial").get("id").getAsLong());
        Object refused = refused(c, m, "comment");
        if (refused != null) return refused;
        m.comments.add(map("id", ++lastId, "content", c.b("content"), "itype", c.b("itype"), "colorCode", c.b("colorCode"),
                "createDate", now(), "user", card(me(c))));
        backend.notices.onMaterial(m, c.user, "5", c.b("content"));
        return ok(null, "发送成功");
    }

    private Object vote(Backend.Call c) {
        Material m = materials.get(Long.parseLong(c.b("id")));
        if (m != null && m.votes.containsKey(me(c))) return fail("您已经点过赞或点过踩");
        Object refused = refused(c, m, "likeHate");
        if (refused != null) return refused;
        m.votes.put(me(c), c.b("likeOrHate"));
        backend.notices.onMaterial(m, c.user, "1".equals(c.b("likeOrHate")) ? "3" : "4", null);
        return ok(null, "1".equals(c.b("likeOrHate")) ? "点赞成功" : "点踩成功");
    }

    /** Why a paid act on a material is refused (null when it may go on, its price then taken from my gold). */
    private Object refused(Backend.Call c, Material m, String act) {
        if (m == null || !m.talk.members.contains(me(c))) return fail("内容不存在");
        if (closed(m.talk)) return fail("聊天已经关闭");
        return charge(c.user, gold.getAsJsonObject().get(act).getAsInt());
    }

    private Object reply(Backend.Call c) {
        Talk t;
        if (c.b("friendBookId") != null) {
            long friend = Long.parseLong(c.b("friendBookId"));
            String status = status(me(c), friend);
            if (!"2".equals(status)) return fail(refusal(status));
            t = mine(c).stream().filter(x -> x.members.size() == 2 && x.members.contains(friend)).findFirst()
                    .orElseGet(() -> talk(me(c), friend));
        } else {
            t = talks.get(Long.parseLong(c.b("talkId")));
            if (t == null || !t.members.contains(me(c))) return fail("您不在该聊天中");
        }
        if (closed(t)) return fail("聊天已经关闭");
        post(t, me(c), c.b("itype"), c.b("fileUrl"), c.b("converUrl"));
        return ok(null, "发送成功");
    }

    /** The group form of addShare (QunTalkActivity: joinUserIds and the first video), which Works routes here. */
    Object group(Backend.Call c) {
        List<Long> ids = ids(c.b("joinUserIds"));
        for (long id : ids) {
            if (!"2".equals(status(me(c), id))) return fail(refusal(status(me(c), id)));
        }
        Talk t = talk(me(c));
        t.members.addAll(ids);
        post(t, me(c), c.b("materialItype"), c.b("fileUrl"), c.b("converUrl"));
        return ok(null, "发送成功");
    }

    private Object invite(Backend.Call c) {
        Talk t = talks.get(Long.parseLong(c.b("talkId")));
        if (t == null || !t.members.contains(me(c))) return fail("您不在该聊天中");
        if (closed(t)) return fail("聊天已经关闭");
        List<Long> ids = ids(c.b("userIds"));
        if (ids.isEmpty()) return fail("请选择好友");
        for (long id : ids) {
            if (t.members.contains(id)) return fail("当前好友已在聊天");
            if (!"2".equals(status(me(c), id))) return fail(refusal(status(me(c), id)));
        }
        if (t.members.size() + ids.size() > 7) return fail("当前聊天最多7人");
        t.members.addAll(ids);
        return ok(null, "邀请成功");
    }

    public Material post(Talk t, long userId, String itype, String fileUrl, String converUrl) {
        Material m = new Material(++lastId, t, userId, itype, fileUrl, converUrl);
        t.materials.add(m);
        materials.put(m.id, m);
        return m;
    }

    /** A chat of two people closes while they are not friends both ways (customer service aside). */
    boolean closed(Talk t) {
        if (t.members.size() != 2 || t.members.contains(0L)) return false;
        long a = t.members.get(0), b = t.members.get(1);
        return !"2".equals(status(a, b)) || !"2".equals(status(b, a));
    }

    private Map<String, Object> detail(Material m, long me) {
        Talk t = m.talk;
        Map<String, Object> talk = map("id", t.id, "istatus", closed(t) ? "1" : "0", "joinUserIds", join(t.members),
                "createUserId", t.members.get(0), "createDate", t.createDate, "ydkUsers", cards(t));
        String vote = m.votes.get(me);
        return map("id", m.id, "createDate", m.createDate, "delFlag", "0", "isShare", "1", "talk", talk, "user", card(m.userId),
                "material", map("id", m.id, "talkId", t.id, "itype", m.itype, "fileUrl", m.fileUrl, "converUrl", m.converUrl),
                "talkMaterialLikeHate", vote == null ? null : map("likeHate", vote),
                "likeCount", m.votes.values().stream().filter("1"::equals).count(),
                "hateCount", m.votes.values().stream().filter("2"::equals).count(), "commentCount", m.comments.size());
    }

    /** The materials the user liked, disliked or commented on, the newest first. */
    List<Material> interacted(long userId) {
        return materials.values().stream().filter(m -> m.votes.containsKey(userId)
                        || m.comments.stream().anyMatch(x -> ((Map<?, ?>) x.get("user")).get("id").equals(userId)))
                .sorted(Comparator.comparingLong((Material m) -> m.id).reversed()).collect(Collectors.toList());
    }

    /** The user's chats, the latest active first (ids grow with time). */
    public List<Talk> talksOf(long userId) {
        return talks.values().stream().filter(t -> t.members.contains(userId))
                .sorted(Comparator.comparingLong((Talk t) -> t.materials.isEmpty() ? t.id : last(t).id).reversed())
                .collect(Collectors.toList());
    }

    private List<Talk> mine(Backend.Call c) {
        return talksOf(me(c));
    }

    private static Material last(Talk t) {
        return t.materials.get(t.materials.size() - 1);
    }

    private static long unread(Talk t, long me) {
        return t.materials.stream().filter(m -> m.userId != me && !m.readers.contains(me)).count();
    }

    private List<Map<String, Object>> cards(Talk t) {
        return t.members.stream().map(this::card).collect(Collectors.toList());
    }

    /** What anyone may see of a user; customer service is user 0. */
    private Map<String, Object> card(long id) {
        if (id == 0) return map("id", 0L, "nickName", "客服");
        Accounts.User u = user(id);
        if (u == null) return map("id", id);
        return map("id", id, "nickName", u.info.getNickName(), "photo", u.info.getPhoto(), "personSign", u.info.getPersonSign());
    }

    Accounts.User user(long id) {
        for (Accounts.User u : accounts.users.values()) {
            if (u.info.getId() == id) return u;
        }
        return null;
    }

    private static String refusal(String status) {
        if ("2".equals(status)) return "对方已是您的好友";
        if ("5".equals(status)) return "您已被对方删除";
        if ("6".equals(status)) return "您已拉黑对方";
        if ("7".equals(status)) return "您已被对方拉黑";
        return "对方还不是您的好友";
    }

    /** The index letter of a name: A-Z, Chinese by its pinyin, else "#". */
    private static String letter(String name) {
        if (name.isEmpty()) return "#";
        char ch = Character.toUpperCase(name.charAt(0));
        if (ch < 128) return ch >= 'A' && ch <= 'Z' ? String.valueOf(ch) : "#";
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(ch);
        return pinyin == null || pinyin.length == 0 ? "#" : pinyin[0].substring(0, 1).toUpperCase();
    }

    private static List<Long> ids(String joined) {
        List<Long> ids = new ArrayList<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                if (!id.trim().isEmpty()) ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    private static String join(List<Long> ids) {
        return ids.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    private static int num(Backend.Call c, String name) {
        return Integer.parseInt(c.p(name));
    }

    private static long id(Backend.Call c, String name) {
        return Long.parseLong(c.p(name));
    }
}
