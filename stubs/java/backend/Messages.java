// Stand-in for the message part of the app's server: official messages to every user (read once listed), the
// counts of the message centre, and the feedback users send. The counts are functions of the user by the field
// names the app reads: this part counts unread official messages (itype1); other parts put their own counts in.
package backend;

import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;

import com.mivevan.yourdekan.bean.MessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class Messages {

    /** Unread counts of selectMessagesCount: itype1 official, itype3..7 and inviteChanceMeet of other parts. */
    public final Map<String, Function<Accounts.User, Integer>> unread = new LinkedHashMap<>();
    /** Totals of selectLikeCount: likeCount, hateCount, commentCount of what the user's content received. */
    public final Map<String, Function<Accounts.User, Integer>> received = new LinkedHashMap<>();
    /** Feedback as sent: user id, content, pics, contact. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<MessageBean> official = new ArrayList<>();
    /** user id -> ids of the official messages listed to them */
    private final Map<Long, Set<Long>> read = new HashMap<>();

    Messages(Backend b) {
        unread.put("itype1", u -> (int) official.stream().filter(m -> !read(u).contains(m.getId())).count());
        b.auth("f/data/user/selectMessagesCount", c -> ok(counts(unread, c.user)));
        b.auth("f/data/user/selectLikeCount", c -> ok(counts(received, c.user)));
        b.auth("f/data/user/officialMessage/{pageNum}/{pageSize}", c -> {
            Map<String, Object> page = Backend.page(official, Integer.parseInt(c.p("pageNum")), Integer.parseInt(c.p("pageSize")));
            for (Object m : (List<?>) page.get("list")) read(c.user).add(((MessageBean) m).getId());
            return ok(page);
        });
        b.auth("f/data/user/selectOneMessage", c -> {
            for (MessageBean m : official) {
                if (String.valueOf(m.getId()).equals(c.p("id"))) return ok(m);
            }
            return fail("消息不存在");
        });
        b.auth("f/data/user/addFeedback", c -> {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("userId", c.user.info.getId());
            one.put("content", c.b("content"));
            one.put("pics", c.b("pics"));
            one.put("contact", c.b("contact"));
            one.put("createDate", now());
            feedback.add(one);
            return ok(null, "感谢您的反馈");
        });
    }

    /** Posts an official message to every user. */
    public void official(String title, String introduction, String content) {
        MessageBean m = new MessageBean();
        m.setId((long) official.size() + 1);
        m.setItype("1");
        m.setTitle(title);
        m.setIntroduction(introduction);
        m.setContent(content);
        m.setCreateDate(now());
        official.add(0, m);
    }

    private Set<Long> read(Accounts.User user) {
        return read.computeIfAbsent(user.info.getId(), id -> new HashSet<>());
    }

    private static Map<String, Integer> counts(Map<String, Function<Accounts.User, Integer>> counts, Accounts.User user) {
        Map<String, Integer> answer = new LinkedHashMap<>();
        counts.forEach((name, count) -> answer.put(name, count.apply(user)));
        return answer;
    }
}
