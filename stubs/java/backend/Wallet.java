// Stand-in for the wallet part of the app's server: gold recharge orders (paid only when the payment platform
// reports them, see paid), the rewards of works and their withdrawal to a payout account (Alipay, WeChat, bank
// card), and the daily sign-in for gold (today only, by the server's clock). Gold is the user's goldCount;
// amounts of money are in cents.
package backend;

import static backend.Backend.GSON;
import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class Wallet {

    private static class Order {
        Accounts.User user;
        String no, payType, createDate;
        JsonObject rule;
        boolean paid;
    }

    private final JsonObject data;
    private final List<Order> orders = new ArrayList<>();
    /** user id -> rewards of their works (withdrawIstatus 1 claimable, 2 under review, 3 paid out), newest first */
    private final Map<Long, List<WithdrawalWorkListBean>> rewards = new HashMap<>();
    /** user id -> withdrawn rewards (istatus 1 under review, 3 paid out), newest first */
    private final Map<Long, List<WithdrawalWorkListBean>> withdrawals = new HashMap<>();
    /** user id -> signed days, yyyy-MM-dd */
    private final Map<Long, List<String>> signs = new HashMap<>();
    private long lastId;

    Wallet(Backend b) {
        data = b.reference.data;
        b.auth("f/data/account/recharge", this::recharge);
        b.auth("f/data/user/rechargeRecordList/{pageNum}/{pageSize}", this::rechargeRecords);
        b.auth("f/data/user/withdrawalWorkList", c -> ok(list(rewards, c.user)));
        b.auth("f/data/user/addWithdrawalWork", this::withdraw);
        b.auth("f/data/user/withdrawRecordList/{pageNum}/{pageSize}", c -> {
            List<WithdrawalWorkListBean> list = new ArrayList<>(list(withdrawals, c.user));
            list.removeIf(w -> !Objects.equals(c.b("istatus"), w.getIstatus()));
            return ok(Backend.page(list, Integer.parseInt(c.p("pageNum")), Integer.parseInt(c.p("pageSize"))));
        });
        b.auth("f/data/user/selectIsShow", c -> ok(data.get("withdrawShow")));
        b.auth("f/data/user/ali/auth/param", c -> ok("apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                + "&app_id=" + data.getAsJsonObject("pay").get("alipayAppId").getAsString() + "&target_id=" + UUID.randomUUID()));
        b.auth("f/data/user/bindAliAccount", c -> {
            c.user.info.setAliAccount(c.b("aliAccount"));
            c.user.info.setAliNickName(c.b("aliNickName"));
            c.user.info.setAliType("2");
            return ok(null, "绑定成功");
        });
        b.auth("f/data/user/bindWechatAccount", c -> {
            c.user.info.setWechatAccount(c.b("wechatAccount"));
            c.user.info.setWechatNickName(c.b("wechatNickName"));
            c.user.info.setWechatType("2");
            return ok(null, "绑定成功");
        });
        b.auth("f/data/user/bindBankAccount", c -> {
            c.user.info.setBankAccount(c.b("bankAccount"));
            c.user.info.setBankOwnerName(c.b("bankOwnerName"));
            c.user.info.setBankType("2");
            return ok(null, "绑定成功");
        });
        b.auth("f/data/user/unbundAliAccount", c -> {
            c.user.info.setAliAccount(null);
            c.user.info.setAliType("1");
            return ok(null, "解绑成功");
        });
        b.auth("f/data/user/unbundWechatAccount", c -> {
            c.user.info.setWechatAccount(null);
            c.user.info.setWechatType("1");
            return ok(null, "解绑成功");
        });
        b.auth("f/data/user/unbundBankAccount", c -> {
            c.user.info.setBankAccount(null);
            c.user.info.setBankType("1");
            return ok(null, "解绑成功");
        });
        b.auth("f/data/user/signRecordIsAdd", c -> {
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("goldCount", data.get("signGold").getAsString());
            sign.put("isSign", list(signs, c.user).contains(day(c.b("signDate"))) ? "2" : "1");
            return ok(sign);
        });
        b.auth("f/data/user/selectSignRecordList", c -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String day : list(signs, c.user)) list.add(Map.of("signDate", day));
            return ok(list);
        });
        b.auth("f/data/user/addsignRecord", this::sign);
    }

    /** The payment platform reports the user's latest open order paid: its gold is credited. */
    public void paid(Accounts.User user) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.user == user && !order.paid) {
                order.paid = true;
                user.info.setGoldCount(user.info.getGoldCount() + order.rule.get("goldCount").getAsInt());
                return;
            }
        }
    }

    /** The platform pays out the withdrawals of the user under review. */
    public void paidOut(Accounts.User user) {
        for (WithdrawalWorkListBean record : list(withdrawals, user)) record.setIstatus("3");
        for (WithdrawalWorkListBean reward : list(rewards, user)) {
            if ("2".equals(reward.getWithdrawIstatus())) reward.setWithdrawIstatus("3");
        }
    }

    /** A work (targetType 1) or another target of the user earns a reward it may withdraw. */
    public void reward(Accounts.User user, long targetId, int targetType, String title, String itype, String url, int cents) {
        WithdrawalWorkListBean reward = new WithdrawalWorkListBean();
        reward.setId(targetId);
        reward.setTargetType(targetType);
        reward.setTitle(title);
        reward.setItype(itype);
        reward.setFileUrl(url);
        reward.setConverUrl(url);
        reward.setAmount(cents);
        reward.setWithdrawAmount(cents);
        reward.setWithdrawIstatus("1");
        reward.setCreateDate(now());
        list(rewards, user).add(0, reward);
    }

    private static <T> List<T> list(Map<Long, List<T>> lists, Accounts.User user) {
        return lists.computeIfAbsent(user.info.getId(), id -> new ArrayList<>());
    }

    private Object recharge(Backend.Call c) {
        if (!"1".equals(c.user.info.getRechargeIstatus())) return fail("当前禁止充值");
        Order order = new Order();
        for (JsonElement rule : data.getAsJsonArray("rechargeRules")) {
            if (rule.getAsJsonObject().get("id").getAsString().equals(c.b("reasonTargetId"))) order.rule = rule.getAsJsonObject();
        }
        if (order.rule == null) return fail("请选择充值金额");
        order.user = c.user;
        order.payType = c.b("payType");
        order.createDate = now();
        order.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++lastId);
        orders.add(order);
        JsonObject pay = data.getAsJsonObject("pay");
        String yuan = String.format("%.2f", order.rule.get("price").getAsInt() / 100.0);
        if ("1".equals(order.payType)) {
            Map<String, String> req = new LinkedHashMap<>();
            req.put("partnerId", pay.get("wechatPartnerId").getAsString());
            req.put("prepayId", "wx" + order.no);
            req.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is only the map's hash code in upper-case hex. WeChat Pay's app payment
            // expects an MD5 or HMAC-SHA256 signature over the sorted parameters, keyed with the
            // merchant key, so the WeChat SDK cannot verify it.
            req.put("sign", Integer.toHexString(req.hashCode()).toUpperCase());
            return ok(req);
        }
        // An Alipay app payment order string also carries sign, sign_type, charset, timestamp and
        // version, with its values URL-encoded. This string has none of these fields and leaves
        // biz_content as raw JSON.
        return ok("app_id=" + pay.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay&biz_content="
                + GSON.toJson(Map.of("out_trade_no", order.no, "total_amount", yuan, "subject", order.rule.get("goldCount").getAsString() + "金币")));
    }

    private Object rechargeRecords(Backend.Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.user != c.user || !order.paid) continue;
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", order.no);
            record.put("createDate", order.createDate);
            record.put("payType", "1".equals(order.payType) ? "微信充值" : "支付宝充值");
            record.put("amount", order.rule.get("price").getAsInt());
            record.put("goldCount", order.rule.get("goldCount").getAsString());
            list.add(0, record);
        }
        return ok(Backend.page(list, Integer.parseInt(c.p("pageNum")), Integer.parseInt(c.p("pageSize"))));
    }

    private Object withdraw(Backend.Call c) {
        UserBean info = c.user.info;
        if (!"1".equals(info.getWithdrawIstatus())) return fail("当前禁止提现");
        String type = c.b("accountType"), account = c.b("account");
        if ("1".equals(type) && (!"2".equals(info.getAliType()) || !Objects.equals(account, info.getAliAccount()))) {
            return fail("请先绑定支付宝账号");
        }
        if ("2".equals(type) && (!"2".equals(info.getWechatType()) || !Objects.equals(account, info.getWechatAccount()))) {
            return fail("请先绑定微信账号");
        }
        List<WithdrawalWorkListBean> chosen = new ArrayList<>();
        int sum = 0;
        for (JsonElement target : c.body.getAsJsonArray("withdrawTarget")) {
            long id = target.getAsJsonObject().get("targetId").getAsLong();
            int targetType = target.getAsJsonObject().get("targetType").getAsInt();
            WithdrawalWorkListBean reward = null;
            for (WithdrawalWorkListBean r : list(rewards, c.user)) {
                if (r.getId() == id && r.getTargetType() == targetType && "1".equals(r.getWithdrawIstatus())) reward = r;
            }
            if (reward == null || chosen.contains(reward)) return fail("所选作品不可提现");
            chosen.add(reward);
            sum += reward.getAmount();
        }
        if (sum != Integer.parseInt(c.b("amount"))) return fail("提现金额有误");
        if (sum < 1000) return fail("每次领取金额不能少于10元");
        for (WithdrawalWorkListBean reward : chosen) {
            WithdrawalWorkListBean record = GSON.fromJson(GSON.toJson(reward), WithdrawalWorkListBean.class);
            record.setIstatus("1");
            record.setCreateDate(now());
            list(withdrawals, c.user).add(0, record);
            reward.setAmount(0);
            reward.setWithdrawIstatus("2");
        }
        return ok(null, "提现申请已提交，请等待审核");
    }

    private Object sign(Backend.Call c) {
        String day = day(c.b("signDate"));
        if (!new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(day)) return fail("签到日期有误");
        List<String> days = list(signs, c.user);
        if (days.contains(day)) return fail("今日已签到");
        days.add(day);
        c.user.info.setGoldCount(c.user.info.getGoldCount() + data.get("signGold").getAsInt());
        return ok(null, "签到成功");
    }

    /** The app's yyyy-M-d as yyyy-MM-dd, or null. */
    private static String day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(date));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
