// Stand-in for the account part of the app's server: users, sessions (the session id is the data of a login
// answer and comes back as the Authorization header), SMS-checked sign-up, sign-in and password reset.
package backend;

import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;

import com.mivevan.yourdekan.bean.UserBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Accounts {

    public static class User {
        public final UserBean info = new UserBean();
        String password;
    }

    /** SMS purposes, as the screens send them. */
    static final String REGIST = "1", FORGET = "2", BIND = "3", LOGIN = "4";

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    /** itype:account of a WeChat or QQ sign-in -> its user. */
    private final Map<String, User> thirds = new HashMap<>();
    /** itype:account -> the phone whose code was checked for it. */
    private final Map<String, String> checked = new HashMap<>();
    private final Sms sms;
    private long lastId = 10000;

    Accounts(Backend b) {
        sms = b.sms;
        b.open("f/common/unAuth/sendSMS", this::sendSms);
        b.open("f/common/unAuth/checkPhoneCode", c -> sms.check(c.p("phone"), null, c.p("code"))
                ? ok(null, "验证成功") : fail("验证码错误或已过期"));
        b.open("f/common/unAuth/phoneRegist", this::regist);
        b.open("f/common/unAuth/login", this::login);
        b.open("f/common/unAuth/smsLogin", this::smsLogin);
        b.open("f/common/unAuth/forget/{account}/{code}/{password}", this::forget);
        b.open("f/common/unAuth/thirdLogin", this::thirdLogin);
        b.open("f/common/unAuth/thirdRegistCheckPhoneCode", this::thirdCheck);
        b.open("f/common/unAuth/thirdRegist", this::thirdRegist);
        b.open("f/common/logoutSuccess", c -> {
            sessions.remove(c.session);
            return ok(null, "退出成功");
        });
        b.auth("f/data/user/selectOneInformation", c -> ok(b.notices.counted(c.user)));
        b.auth("f/data/user/saveInformation", this::save);
        b.auth("f/data/user/cancellationAccount", c -> {
            users.remove(c.user.info.getPhone());
            sessions.values().removeIf(u -> u == c.user);
            thirds.values().removeIf(u -> u == c.user);
            return ok(null, "注销成功");
        });
        // 检查是否在聊天内: whether the user is in a chat
        b.auth("f/data/talk/check", c -> ok(!b.social.talksOf(c.user.info.getId()).isEmpty()));
        b.auth("f/upload/single", c -> {
            // made-up temporary COS keys, checked by nothing
            Map<String, Object> answer = ok(null);
            answer.put("tmpSecretId", "tmp-" + UUID.randomUUID());
            answer.put("tmpSecretKey", UUID.randomUUID().toString());
            answer.put("sessionToken", UUID.randomUUID().toString());
            return answer;
        });
    }

    User userOf(String session) {
        return session == null ? null : sessions.get(session);
    }

    /** Creates a user; tests may call it to start signed up. */
    public User add(String phone, String password) {
        User user = new User();
        user.password = password;
        user.info.setId(++lastId);
        user.info.setPhone(phone);
        user.info.setNickName("用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.info.setIstatus("0");
        user.info.setDelFlag("0");
        user.info.setRechargeIstatus("1");
        user.info.setWithdrawIstatus("1");
        user.info.setCreateDate(now());
        users.put(phone, user);
        return user;
    }

    /** Opens a session for the user; its id is what the app keeps as SESSIONID. */
    public String signIn(User user, Backend.Call c) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user);
        if (c != null) {
            user.info.setLoginPlat(c.p("loginPlat"));
            user.info.setJpushId(c.p("jpushId"));
        }
        user.info.setLoginTime(now());
        return session;
    }

    private Object sendSms(Backend.Call c) {
        String phone = c.p("phone");
        String type = c.p("type");
        if (REGIST.equals(type) && users.containsKey(phone)) return fail("该手机号已注册");
        if ((FORGET.equals(type) || LOGIN.equals(type)) && !users.containsKey(phone)) return fail("该手机号未注册");
        sms.send(phone, type);
        return ok(null, "验证码已发送");
    }

    private Object regist(Backend.Call c) {
        String phone = c.p("phone");
        if (users.containsKey(phone)) return fail("该手机号已注册");
        if (!sms.use(phone, REGIST, c.p("code"))) return fail("验证码错误或已过期");
        return ok(signIn(add(phone, c.p("password")), c), "注册成功");
    }

    private Object login(Backend.Call c) {
        User user = users.get(c.p("account"));
        if (user == null) return fail("该手机号未注册");
        if (user.password == null || !user.password.equals(c.p("password"))) return fail("密码错误");
        return ok(signIn(user, c), "登录成功");
    }

    private Object smsLogin(Backend.Call c) {
        User user = users.get(c.p("phone"));
        if (user == null) return fail("该手机号未注册");
        if (!sms.use(c.p("phone"), LOGIN, c.p("code"))) return fail("验证码错误或已过期");
        return ok(signIn(user, c), "登录成功");
    }

    private Object forget(Backend.Call c) {
        User user = users.get(c.p("account"));
        if (user == null) return fail("该手机号未注册");
        if (!sms.use(c.p("account"), FORGET, c.p("code"))) return fail("验证码错误或已过期");
        user.password = c.p("password");
        return ok(null, "密码修改成功");
    }

    private Object thirdLogin(Backend.Call c) {
        User user = thirds.get(c.p("itype") + ":" + c.p("account"));
        // 400: LoginActivity then opens BindPhoneActivity
        if (user == null) return fail("该账号未绑定手机号，请先绑定手机号");
        return ok(signIn(user, c), "登录成功");
    }

    private Object thirdCheck(Backend.Call c) {
        String phone = c.p("phone");
        if (!sms.use(phone, BIND, c.p("code"))) return fail("验证码错误或已过期");
        checked.put(c.p("itype") + ":" + c.p("account"), phone);
        // data "1": BindPhoneActivity asks before binding to the phone's existing account
        if (users.containsKey(phone)) return ok("1", "该手机号已注册，是否绑定到该手机号的账号？");
        return ok(null, "验证成功");
    }

    private Object thirdRegist(Backend.Call c) {
        String key = c.p("itype") + ":" + c.p("account");
        String phone = c.p("phone");
        if (phone == null || !phone.equals(checked.remove(key))) return fail("请先验证手机号");
        User user = users.containsKey(phone) ? users.get(phone) : add(phone, null);
        thirds.put(key, user);
        return ok(signIn(user, c), "绑定成功");
    }

    private Object save(Backend.Call c) {
        UserBean info = c.user.info;
        if (c.b("photo") != null) info.setPhoto(c.b("photo"));
        if (c.b("personSign") != null) info.setPersonSign(c.b("personSign"));
        if (c.b("nickName") != null) info.setNickName(c.b("nickName"));
        return ok(null, "保存成功");
    }
}
