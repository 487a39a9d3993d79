// Stand-in for the works part of the app's server: topics (the hot topic rooms and system topics of
// stubs/backend-data.json, and those publishing makes), works with their likes, dislikes, comments, shares,
// visits and reports, drafts and the daily journal ("随记"). Likes, dislikes and comments cost the gold of
// workCosts, taken from UserBean.goldCount; short of it the answer is code 407. Forwarding into chats posts
// into the chats of Social.
package backend;

import static backend.Backend.GSON;
import static backend.Backend.charge;
import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivevan.yourdekan.bean.CommentBean;
import com.mivevan.yourdekan.bean.HostRoomBeam;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.TalkBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.UserBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Works {

    public static class Topic {
        public final TopicBean bean = new TopicBean();
        public final List<CommentBean> comments = new ArrayList<>();
        /** Who published the topic first; none for those of the reference data. */
        Accounts.User starter;
        /** Who entered the room and when: {user, yyyy-MM-dd HH:mm:ss}. */
        final List<Object[]> visits = new ArrayList<>();
    }

    public static class Work {
        /** What the server holds of the work; its counts move with likes, comments and shares. */
        public final MyWorkBean bean = new MyWorkBean();
        final Accounts.User owner;
        /** user id -> {vote id, "1" like or "2" dislike} */
        final Map<Long, String[]> votes = new HashMap<>();
        /** HomeComment shape, newest first. */
        public final List<Map<String, Object>> comments = new ArrayList<>();
        final List<Long> visitors = new ArrayList<>();

        Work(Accounts.User owner) {
            this.owner = owner;
        }
    }

    private final JsonObject costs;
    private final double firstSendReward;
    private final List<String> systemTopics = new ArrayList<>();
    public final Map<Long, Topic> topics = new LinkedHashMap<>();
    /** Newest first. */
    public final List<Work> works = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** user id -> drafts, notes (SuijiBean shape), newest first */
    private final Map<Long, List<Map<String, Object>>> drafts = new HashMap<>(), notes = new HashMap<>();
    private long lastId;
    private final Backend backend;

    Works(Backend b) {
        backend = b;
        JsonObject data = b.reference.data;
        costs = data.getAsJsonObject("workCosts");
        firstSendReward = data.get("firstSendReward").getAsDouble();
        data.getAsJsonArray("systemTopics").forEach(t -> systemTopics.add(t.getAsString()));
        for (JsonElement hot : data.getAsJsonArray("hotTopics")) {
            JsonObject h = hot.getAsJsonObject();
            TopicBean t = topic(text(h, "title"), text(h, "showTime"), text(h, "address"), "", null).bean;
            t.setIstatus("2");
            t.setAdvertDesc(text(h, "advertDesc"));
            t.setAdvertUrl(text(h, "advertUrl"));
        }
        b.auth("f/data/work/newWorkRecommend/{pageNum}/{pageSize}", c -> page(c, shown(c, w -> true), this::tile));
        b.auth("f/data/work/workRecommend/{pageNum}/{pageSize}", c -> page(c, shown(c, w -> true), w -> view(w, c.user)));
        b.auth("f/data/work/addWorkVisite", c -> {
            Work w = work(num(c.b("workId")));
            if (w != null && !w.visitors.contains(c.user.info.getId())) w.visitors.add(c.user.info.getId());
            return ok(null);
        });
        b.auth("f/data/work/getHotTopicRoom", this::hotRoom);
        b.auth("f/data/work/work/publish/status", c -> {
            MyWorkBean status = new MyWorkBean();
            status.setFirstSendReward(firstSendReward);
            status.setCount((int) works.stream().filter(w -> w.owner == c.user).count());
            return ok(status);
        });
        b.auth("f/data/work/workDetail/{workId}", c -> {
            Work w = work(num(c.p("workId")));
            return w == null ? fail("作品不存在") : ok(view(w, c.user));
        });
        b.auth("f/data/work/workLikeHate", this::likeHate);
        b.auth("f/data/work/workCommentList/{workId}/{pageNum}/{pageSize}", c -> {
            Work w = work(num(c.p("workId")));
            return w == null ? fail("作品不存在") : page(c, w.comments, m -> m);
        });
        b.auth("f/data/work/workComment", this::comment);
        b.auth("f/data/work/sameTopic/{topicId}/{pageNum}/{pageSize}",
                c -> page(c, shown(c, w -> w.bean.getTopicId() == num(c.p("topicId"))), w -> view(w, c.user)));
        b.auth("f/data/talk/addTipOff", c -> {
            Map<String, Object> report = GSON.fromJson(c.body, Map.class);
            report.put("userId", c.user.info.getId());
            reports.add(report);
            return ok(null, "举报成功");
        });
        b.auth("f/data/work/shareWork", c -> {
            Work w = "2".equals(c.p("targetType")) ? work(num(c.p("id"))) : null;
            if (w != null) forward(w);
            return ok(null, "分享成功");
        });
        b.auth("f/data/talk/recentlyTalkList/{pageNum}/{pageSize}", this::recentTalks);
        b.auth("f/data/talk/addShare", this::share);
        b.auth("f/data/work/publicTopic/{publicItype}", this::publish);
        b.auth("f/data/work/systemTopicList/{pageNum}/{pageSize}",
                c -> page(c, systemTopics, t -> Map.of("title", t)));
        b.auth("f/data/work/topic/search", c -> ok(topics.values().stream()
                .filter(t -> t.bean.getTitle().contains(str(c.b("title")))).map(t -> t.bean).collect(Collectors.toList())));
        b.auth("f/data/work/lightTopicDetail/{topicId}", c -> {
            Topic t = topics.get(num(c.p("topicId")));
            if (t == null) return fail("话题不存在");
            t.visits.add(new Object[]{c.user, now()});
            return ok(t.bean);
        });
        b.auth("f/data/work/lightTopicWorkList/{topicId}/{pageNum}/{pageSize}",
                c -> page(c, shown(c, w -> w.bean.getTopicId() == num(c.p("topicId"))), w -> view(w, c.user)));
        b.auth("f/data/work/topicRoomCommentList/{topicId}/{pageNum}/{pageSize}", c -> {
            Topic t = topics.get(num(c.p("topicId")));
            return t == null ? fail("话题不存在") : page(c, t.comments, m -> m);
        });
        b.auth("f/data/work/getNewHotTopicVisitRecord", this::newVisit);
        b.auth("f/data/work/topicRoomComment", this::roomComment);
        b.auth("f/data/work/saveToDraft", c -> {
            Map<String, Object> draft = GSON.fromJson(c.body, Map.class);
            draft.put("id", ++lastId);
            draft.put("createDate", now());
            mine(drafts, c).add(0, draft);
            return ok(null, "已存入草稿箱");
        });
        b.auth("f/data/work/myDraftList/{pageNum}/{pageSize}", c -> page(c, mine(drafts, c), m -> m));
        // the journal deletes its notes through this call too
        b.auth("f/data/work/deleteDraft", c -> {
            List<Long> ids = ids(c);
            mine(drafts, c).removeIf(m -> ids.contains(num(m.get("id"))));
            mine(notes, c).removeIf(m -> ids.contains(num(m.get("id"))));
            return ok(null, "删除成功");
        });
        b.auth("f/data/work/myWorkList/{istatus}/{pageNum}/{pageSize}", c -> page(c,
                own(c, w -> c.p("istatus").equals(w.bean.getIstatus())), w -> view(w, c.user)));
        b.auth("f/data/work/deleteWork", c -> {
            List<Long> ids = ids(c);
            works.removeIf(w -> w.owner == c.user && ids.contains(w.bean.getId()));
            return ok(null, "删除成功");
        });
        b.auth("f/data/user/workInteractiveList/{pageNum}/{pageSize}",
                c -> page(c, interacted(c.user.info.getId()), w -> view(w, c.user)));
        b.auth("f/data/work/saveToImmediate", this::keepNote);
        b.auth("f/data/work/findNewRandomNoteOfDay/{pageNum}/{pageSize}", c -> {
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            mine(notes, c).forEach(m -> days.putIfAbsent(day(m), m));
            return page(c, new ArrayList<>(days.values()), m -> m);
        });
        b.auth("f/data/work/myRandomNoteList/{pageNum}/{pageSize}", c -> page(c, mine(notes, c).stream()
                .filter(m -> day(m).equals(c.p("publicDate"))).collect(Collectors.toList()), m -> m));
        b.auth("f/data/work/getImmediateDayByMonth", c -> ok(mine(notes, c).stream()
                .filter(m -> day(m).startsWith(c.p("month") + "-")).map(m -> Integer.parseInt(day(m).substring(8)))
                .collect(Collectors.toCollection(TreeSet::new)).stream().map(String::valueOf).collect(Collectors.toList())));
    }

    public Work work(long id) {
        return works.stream().filter(w -> w.bean.getId() == id).findFirst().orElse(null);
    }

    /** The works the user liked, disliked or commented on. */
    List<Work> interacted(long userId) {
        return works.stream().filter(w -> w.votes.containsKey(userId) || w.comments.stream()
                .anyMatch(m -> ((UserBean) m.get("user")).getId() == userId)).collect(Collectors.toList());
    }

    int notes(long userId) {
        return notes.getOrDefault(userId, List.of()).size();
    }

    private Topic topic(String title, String showTime, String address, String identity, Accounts.User starter) {
        for (Topic t : topics.values()) {
            TopicBean bean = t.bean;
            if (bean.getTitle().equals(title) && str(bean.getShowTime()).equals(showTime)
                    && str(bean.getAddress()).equals(address) && str(bean.getUserIdentity()).equals(identity)) {
                return t;
            }
        }
        Topic t = new Topic();
        t.starter = starter;
        t.bean.setId(++lastId);
        t.bean.setTitle(title);
        t.bean.setShowTime(showTime);
        t.bean.setAddress(address);
        t.bean.setUserIdentity(identity);
        t.bean.setIstatus("1");
        t.bean.setTopicSwitch("1");
        t.bean.setSendRange("1");
        t.bean.setIsShare("1");
        t.bean.setCreateDate(now());
        topics.put(t.bean.getId(), t);
        return t;
    }

    /**
     * publicItype 1 a new work (into the topic "id" when given, else the one of title, time, address and
     * identity), 2 a work of the topic "id" (into a meet, see Meets), 3 a repost of the work "workId".
     */
    private Object publish(Backend.Call c) {
        String fileUrl = str(c.b("fileUrl"));
        if (fileUrl.isEmpty()) return fail("请上传图片或视频");
        Topic topic;
        if (num(c.b("id")) != 0 || "2".equals(c.p("publicItype"))) {
            topic = topics.get(num(c.b("id")));
            if (topic == null) return fail("话题不存在");
        } else {
            if (str(c.b("title")).isEmpty()) return fail("请填写话题");
            topic = topic(c.b("title"), str(c.b("showTime")), str(c.b("address")), str(c.b("userIdentity")), c.user);
        }
        String identity = topic.bean.getUserIdentity();
        if (!str(identity).isEmpty() && !identity.equals(c.user.info.getNickName())) return fail("该话题已被锁定");
        Work from = "3".equals(c.p("publicItype")) ? work(num(c.b("workId"))) : null;
        if (from != null) forward(from);

        Work w = new Work(c.user);
        MyWorkBean m = w.bean;
        m.setId(++lastId);
        m.setWorkId(num(c.b("workId")));
        m.setTopicId(topic.bean.getId());
        m.setTopic(topic.bean);
        m.setTitle(topic.bean.getTitle());
        m.setShowTime(topic.bean.getShowTime());
        m.setAddress(topic.bean.getAddress());
        m.setContent(c.b("content"));
        m.setLikeContent(c.b("likeContent"));
        m.setHateContent(c.b("hateContent"));
        m.setSendRange(c.b("sendRange") == null ? "1" : c.b("sendRange"));
        m.setIsCanShare(c.b("isCanShare") == null ? "1" : c.b("isCanShare"));
        m.setItype("1");
        m.setIstatus("2");
        m.setCreateDate(now());
        m.setFileUrl(fileUrl);
        MaterialBean material = new MaterialBean();
        material.setId(++lastId);
        List<String> files = split(fileUrl), covers = split(c.b("converUrl"));
        String itype = str(c.b("materialItype"));
        if (files.size() > 1) {
            material.setFileUrlList(files);
            material.setConverUrlList(covers);
            itype = "3".equals(itype) ? "4" : "2";
        } else {
            material.setFileUrl(fileUrl);
            material.setConverUrl(c.b("converUrl"));
        }
        material.setItype(itype);
        m.setMaterial(material);
        works.add(0, w);
        if ("2".equals(c.p("publicItype"))) backend.meets.published(w, num(c.b("chanceMeetId")));
        return ok(view(w, c.user), "发布成功");
    }

    private Object likeHate(Backend.Call c) {
        Work w = work(num(c.p("workId")));
        if (w == null) return fail("作品不存在");
        long user = c.user.info.getId();
        if (w.votes.containsKey(user)) return fail("您已经点过赞或点过踩");
        boolean like = "1".equals(c.p("likeHate"));
        Object refusal = charge(c.user, costs.get(like ? "like" : "hate").getAsInt());
        if (refusal != null) return refusal;
        w.votes.put(user, new String[]{String.valueOf(++lastId), like ? "1" : "2"});
        if (like) w.bean.setLikeCount(w.bean.getLikeCount() + 1);
        else w.bean.setHateCount(w.bean.getHateCount() + 1);
        score(w);
        backend.notices.onWork(w, c.user, like ? "3" : "4", like ? w.bean.getLikeContent() : w.bean.getHateContent());
        return ok(null, like ? "点赞成功" : "点踩成功");
    }

    private Object comment(Backend.Call c) {
        Work w = work(num(c.body.getAsJsonObject("work").get("id")));
        if (w == null) return fail("作品不存在");
        if (str(c.b("content")).trim().isEmpty()) return fail("请输入评论内容");
        Object refusal = charge(c.user, costs.get("comment").getAsInt());
        if (refusal != null) return refusal;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ++lastId);
        m.put("content", c.b("content"));
        m.put("itype", c.b("itype"));
        m.put("createDate", now());
        m.put("user", card(c.user));
        w.comments.add(0, m);
        w.bean.setCommentCount(w.bean.getCommentCount() + 1);
        score(w);
        backend.notices.onWork(w, c.user, "5", c.b("content"));
        return ok(null, "评论成功");
    }

    private void forward(Work w) {
        w.bean.setForwardCount(w.bean.getForwardCount() + 1);
        score(w);
    }

    /** Every like, dislike, comment and share adds one to the hot score of the work and of its topic. */
    private void score(Work w) {
        w.bean.setHotScore(w.bean.getHotScore() + 1);
        w.bean.getTopic().setHotScore(w.bean.getTopic().getHotScore() + 1);
    }

    /** The count-th of the lit topics (istatus "2") whose room is open, round and round. */
    private Object hotRoom(Backend.Call c) {
        List<Topic> lit = topics.values().stream().filter(t -> "2".equals(t.bean.getIstatus())
                && "1".equals(t.bean.getTopicSwitch())).collect(Collectors.toList());
        if (lit.isEmpty()) return ok(null);
        Topic t = lit.get((int) ((Math.max(1, num(c.p("count"))) - 1) % lit.size()));
        HostRoomBeam room = new HostRoomBeam();
        room.setId(t.bean.getId());
        List<Work> in = shown(c, w -> w.bean.getTopicId() == t.bean.getId());
        room.setInteractCount(t.visits.size() + in.stream().mapToInt(w -> w.visitors.size()).sum());
        room.setConverUrl(in.isEmpty() ? "" : cover(in.get(0).bean.getMaterial()));
        return ok(room);
    }

    /** The newest entry into the room by someone else, at most a minute before visitTime, or none. */
    private Object newVisit(Backend.Call c) {
        Topic t = topics.get(num(c.p("topicId")));
        if (t == null) return fail("话题不存在");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String since;
        try {
            since = format.format(new Date(format.parse(c.p("visitTime")).getTime() - 60000));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        for (int i = t.visits.size() - 1; i >= 0; i--) {
            Object[] visit = t.visits.get(i);
            if (((String) visit[1]).compareTo(since) < 0) break;
            if (visit[0] != c.user) {
                return ok(Map.of("nickName", ((Accounts.User) visit[0]).info.getNickName(), "visitTime", visit[1]));
            }
        }
        return ok(null);
    }

    private Object roomComment(Backend.Call c) {
        Topic t = topics.get(num(c.body.getAsJsonObject("topic").get("id")));
        if (t == null) return fail("话题不存在");
        if (str(c.b("content")).trim().isEmpty()) return fail("请输入内容");
        CommentBean comment = new CommentBean();
        comment.setId((int) ++lastId);
        comment.setUser(card(c.user));
        comment.setContent(c.b("content"));
        comment.setItype(c.b("itype"));
        comment.setCreateDate(now());
        t.comments.add(comment);
        return ok(null, "发送成功");
    }

    private Object recentTalks(Backend.Call c) {
        String content = str(c.p("content"));
        List<TalkBean> list = new ArrayList<>();
        for (Social.Talk t : backend.social.talksOf(c.user.info.getId())) {
            List<UserBean> users = t.members.stream().map(backend.social::user).filter(u -> u != null)
                    .map(Works::card).collect(Collectors.toList());
            if (users.stream().noneMatch(u -> u.getNickName().contains(content))) continue;
            TalkBean bean = new TalkBean();
            bean.setId(t.id);
            bean.setIstatus("0");
            bean.setLastActiveTime(t.materials.isEmpty() ? t.createDate : t.materials.get(t.materials.size() - 1).createDate);
            bean.setJoinUserIds(t.members.stream().map(String::valueOf).collect(Collectors.joining(",")));
            bean.setYdkUsers(users);
            list.add(bean);
        }
        return page(c, list, t -> t);
    }

    /** Forwards the work or material into chats of mine; with joinUserIds it starts a group chat (Social). */
    private Object share(Backend.Call c) {
        if (c.b("joinUserIds") != null) return backend.social.group(c);
        List<Social.Talk> mine = backend.social.talksOf(c.user.info.getId());
        List<Social.Talk> to = new ArrayList<>();
        for (String id : split(c.b("talkIds"))) {
            Social.Talk talk = mine.stream().filter(t -> t.id == num(id)).findFirst().orElse(null);
            if (talk == null) return fail("聊天不存在");
            to.add(talk);
        }
        if (to.isEmpty()) return fail("请选择分享");
        for (Social.Talk talk : to) {
            backend.social.post(talk, c.user.info.getId(), c.b("materialItype"), c.b("fileUrl"), c.b("converUrl"));
        }
        return ok(null, "分享成功");
    }

    /** A new note, or with "id" an edit of one of the user's notes. */
    private Object keepNote(Backend.Call c) {
        if (str(c.b("fileUrl")).isEmpty()) return fail("请上传图片或视频");
        Map<String, Object> note;
        if (c.b("id") != null) {
            note = mine(notes, c).stream().filter(m -> num(m.get("id")) == num(c.b("id"))).findFirst().orElse(null);
            if (note == null) return fail("随记不存在");
        } else {
            note = new LinkedHashMap<>();
            note.put("id", ++lastId);
            note.put("createDate", now());
            mine(notes, c).add(0, note);
        }
        note.put("itype", num(c.b("itype")));
        note.put("fileUrl", c.b("fileUrl"));
        note.put("converUrl", c.b("converUrl"));
        note.put("content", c.b("content"));
        return ok(null, "保存成功");
    }

    /** The work as the viewer sees it: the author's card, the viewer's vote and the ten newest comments. */
    private JsonObject view(Work w, Accounts.User viewer) {
        w.bean.setUser(card(w.owner));
        JsonObject o = GSON.toJsonTree(w.bean).getAsJsonObject();
        String[] vote = w.votes.get(viewer.info.getId());
        o.addProperty("likeId", vote != null && vote[1].equals("1") ? vote[0] : "0");
        o.addProperty("hateId", vote != null && vote[1].equals("2") ? vote[0] : "0");
        o.add("commentList", GSON.toJsonTree(w.comments.subList(0, Math.min(10, w.comments.size()))));
        return o;
    }

    /** A home page tile (NewRecoBean). */
    private Map<String, Object> tile(Work w) {
        MaterialBean material = w.bean.getMaterial();
        Map<String, Object> tile = new LinkedHashMap<>();
        tile.put("workId", w.bean.getId());
        tile.put("topicId", String.valueOf(w.bean.getTopicId()));
        tile.put("title", w.bean.getTitle());
        tile.put("showTime", w.bean.getShowTime());
        tile.put("address", w.bean.getAddress());
        tile.put("fileUrl", material.getFileUrlList() == null ? material.getFileUrl() : material.getFileUrlList().get(0));
        tile.put("converUrl", cover(material));
        return tile;
    }

    private static String cover(MaterialBean material) {
        List<String> covers = material.getConverUrlList();
        return covers == null || covers.isEmpty() ? str(material.getConverUrl()) : covers.get(0);
    }

    static UserBean card(Accounts.User user) {
        UserBean card = new UserBean();
        card.setId(user.info.getId());
        card.setNickName(user.info.getNickName());
        card.setPhoto(user.info.getPhoto());
        card.setPersonSign(user.info.getPersonSign());
        return card;
    }

    /** Public works (sendRange "1") published up to enterTime, if given. */
    private List<Work> shown(Backend.Call c, Predicate<Work> which) {
        String enterTime = c.p("enterTime");
        return works.stream().filter(w -> "1".equals(w.bean.getSendRange()) && which.test(w)
                        && (enterTime == null || w.bean.getCreateDate().compareTo(enterTime) <= 0))
                .collect(Collectors.toList());
    }

    private List<Work> own(Backend.Call c, Predicate<Work> which) {
        return works.stream().filter(w -> w.owner == c.user && which.test(w)).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> mine(Map<Long, List<Map<String, Object>>> all, Backend.Call c) {
        return all.computeIfAbsent(c.user.info.getId(), k -> new ArrayList<>());
    }

    /** The ids of a body [{id}, ...]. */
    private static List<Long> ids(Backend.Call c) {
        List<Long> ids = new ArrayList<>();
        c.items.forEach(item -> ids.add(item.getAsJsonObject().get("id").getAsLong()));
        return ids;
    }

    private static String day(Map<String, Object> note) {
        return ((String) note.get("createDate")).substring(0, 10);
    }

    private static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        for (String part : str(joined).split(",")) if (!part.trim().isEmpty()) parts.add(part.trim());
        return parts;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }
}
