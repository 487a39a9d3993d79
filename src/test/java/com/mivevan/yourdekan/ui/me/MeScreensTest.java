/*
 * Drives the Me tab's screens under Robolectric against the backend that Harness provides. Each
 * test signs a fresh account in, then either opens a screen directly or walks to it from the Me
 * tab. It clicks and types through the screen, then checks both what the screen shows and what the
 * backend recorded on the user or in its message and wallet stores. Results from child screens are
 * passed back by hand with receiveResult, because Robolectric does not deliver them between
 * activities itself. Uploads land in a temporary folder named by the cos.bucket.dir property, so a
 * test proves an upload by finding the object key's file there.
 */
package com.mivevan.yourdekan.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.mvp.presenter.ActivityPresenter;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;
import com.mivevan.yourdekan.ui.MusicFragment;
import com.mivevan.yourdekan.ui.MusicPageAdapter;
import com.mivevan.yourdekan.ui.me.activity.*;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.wxapi.WXEntryActivity;
import com.mivevan.yourdekan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.WeChat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Me jobs on their screens, from the Me tab where the user starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends Harness {

    /**
     * A new folder is made for each test, so uploaded pictures and picked gallery files from one
     * test never collide with another's.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The account signed in before each test; tests set fields on its info to arrange server state
     * and read them back to see what the screens changed.
     */
    private Accounts.User user;

    @Before
    public void signIn() throws Exception {
        // Registers a new account by phone number and password, then hands the session from
        // signing it in to keepSession, so the app's requests run as this user.
        user = backend.accounts.add("13800000001", "abc123");
        keepSession(backend.accounts.signIn(user, null));
        // Points uploads at this test's bucket folder; the avatar and feedback tests later resolve
        // uploaded keys against this same property.
        System.setProperty("cos.bucket.dir", tmp.newFolder("bucket").getPath());
        // Clears the cached user and price list, so a test starts with nothing cached unless it
        // calls cacheUser or goes through a screen that loads them.
        Contexts.setmUserBean(null);
        Contexts.setPriceList(null);
    }

    /** Caches the server's user as the Me tab does. */
    private void cacheUser() throws InterruptedException {
        // The presenter's view is a recorder, so the answer to getUserInfo is taken from await by
        // that method name; its first argument is the BaseModel whose data becomes the cached
        // user.
        new ActivityPresenter(recorder(ActivityMvpView.class)).getUserInfo();
        Contexts.setmUserBean(((BaseModel<UserBean>) await("getUserInfo")[0]).getData());
    }

    /** The main screen on its Me tab, the user's card loaded. */
    private MainActivity meTab() throws InterruptedException {
        // Checking rb_fiv switches to the Me tab; the wait then holds until the name view exists
        // and shows the account's nickname, so the user card has loaded from the server.
        MainActivity main = open(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.rb_fiv)).setChecked(true);
        until(() -> main.findViewById(R.id.tv_name) != null && text(main, R.id.tv_name).equals(user.info.getNickName()));
        return main;
    }

    /** Picks the pictures in the gallery the screen opened from its photo choice (相册). */
    private void pickPictures(Activity a, String... names) throws Exception {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(0).performClick();
        // Clicking the first entry of the latest dialog's list makes the screen start the gallery
        // for a result; that request is captured so the result can be answered to it.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        // Each name becomes a real three-byte file in the temporary folder so an upload has
        // content; tmp.newFile throws if the same name is used twice in one test.
        for (String name : names) {
            File file = tmp.newFile(name);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            picked.add(media);
        }
        // Answers the captured request as the picker would, with PictureSelector's result intent,
        // so the screen handles the chosen pictures through its normal result path.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void editMyNicknameAndAvatar() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.ll_user).performClick();
        MeActivity me = next(main, MeActivity.class);
        click(me, R.id.ll_nickname);
        // opens returns the intent the screen started; the test opens the editor itself with that
        // intent, so the editor's result can be routed back against the same request.
        Intent edit = opens(me, UserInfoXiuActivity.class);
        UserInfoXiuActivity xiu = open(UserInfoXiuActivity.class, edit);
        assertEquals(user.info.getNickName(), text(xiu, R.id.ed_content));
        type(xiu, R.id.ed_content, "晚风");
        click(xiu, R.id.rightText);
        toast("保存成功");
        assertTrue(xiu.isFinishing());
        // The editor has finished after saving, so its result code and data are delivered to
        // MeActivity by hand; the nickname view is checked only after this.
        shadowOf(me).receiveResult(edit, shadowOf(xiu).getResultCode(), shadowOf(xiu).getResultIntent());
        assertEquals("晚风", text(me, R.id.tv_nickname));
        assertEquals("晚风", user.info.getNickName());

        // The photo permission is granted up front so the avatar click reaches the chooser dialog
        // that pickPictures expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContantParmer.PERSSION_PHOTO);
        click(me, R.id.iv_icon);
        pickPictures(me, "face.png");
        until(() -> user.info.getPhoto() != null);
        assertTrue(user.info.getPhoto(), user.info.getPhoto().endsWith(".png"));
        // The saved photo is a URL; the part from "Android/" on is the object key, and it must
        // name a file in the bucket folder, which shows the picture was uploaded and not just
        // named.
        String key = user.info.getPhoto().substring(user.info.getPhoto().indexOf("Android/"));
        assertTrue(new File(System.getProperty("cos.bucket.dir"), key).exists());
        toast("保存成功");
    }

    @Test
    public void settingsOpenProfileAboutAndHelpCentre() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.tv_set).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.ll_me);
        // The profile screen is only checked as requested here; it is not opened.
        opens(setting, MeActivity.class);
        click(setting, R.id.ll_gyydk);
        ProtocolActivity about = next(setting, ProtocolActivity.class);
        // The about page loads its content asynchronously, so the check waits until the version
        // line appears.
        until(() -> page(about).contains("版本 2.3.9"));
        click(setting, R.id.ll_help);
        HelpActivity help = next(setting, HelpActivity.class);
        click(help, R.id.ll_two);
        ProtocolActivity ads = next(help, ProtocolActivity.class);
        // ProtocolActivity serves both about and help topics, so the title is what tells this one
        // apart.
        assertEquals("广告商务合作", text(ads, R.id.topTitle));
        until(() -> page(ads).contains("合作请通过意见反馈"));
    }

    @Test
    public void sendFeedbackWithScreenshots() throws Exception {
        HelpActivity help = open(HelpActivity.class, null);
        click(help, R.id.ll_one);
        CoupleBackActivity back = next(help, CoupleBackActivity.class);
        // On an empty screenshot grid, row 0 is the add tile; its click opens the chooser that
        // pickPictures then answers.
        row(back.findViewById(R.id.recycle), 0).findViewById(R.id.ll_add).performClick();
        pickPictures(back, "one.png", "two.png");
        type(back, R.id.ed_connection, "13800000001");
        type(back, R.id.ed_content, "上传卡住了");
        click(back, R.id.rightText);
        toast("感谢您的反馈");
        assertTrue(back.isFinishing());
        // The backend holds exactly the one feedback sent here; its pics field is a single
        // comma-joined string with one URL per screenshot, so two pictures give two parts.
        Map<String, Object> sent = backend.messages.feedback.get(0);
        assertEquals("上传卡住了", sent.get("content"));
        assertEquals("13800000001", sent.get("contact"));
        String[] pics = ((String) sent.get("pics")).split(",");
        assertEquals(2, pics.length);
        for (String pic : pics) {
            // Each URL's key, from "Android/" on, must exist as a file in the bucket folder.
            assertTrue(new File(System.getProperty("cos.bucket.dir"), pic.substring(pic.indexOf("Android/"))).exists());
        }
    }

    @Test
    public void profileAndFeedbackRules() throws Exception {
        // MeActivity is opened directly, so the cached user is loaded first; the fresh account has
        // no signature, and the checks below rely on that.
        cacheUser();
        MeActivity me = open(MeActivity.class, null);
        // no signature yet: the prompt is a hint, and the editor starts empty
        click(me, R.id.ll_qianmin);
        UserInfoXiuActivity sign = next(me, UserInfoXiuActivity.class);
        // The empty signature is not copied into the editor as text; the prompt stays as a hint on
        // the Me screen instead.
        assertEquals("", text(sign, R.id.ed_content));
        assertEquals("留下签名增加你的关注度", ((TextView) me.findViewById(R.id.tv_qianmin)).getHint().toString());
        click(me, R.id.ll_nickname);
        UserInfoXiuActivity name = next(me, UserInfoXiuActivity.class);
        // A nickname of a single space must be refused with the enter-a-nickname toast rather than
        // saved.
        type(name, R.id.ed_content, " ");
        click(name, R.id.rightText);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        CoupleBackActivity back = open(CoupleBackActivity.class, null);
        // Rules are checked in order: with no screenshots the send is refused, and with four
        // pictures it moves on to complain about the missing contact.
        click(back, R.id.rightText);
        assertEquals("请添加反馈截图", ShadowToast.getTextOfLatestToast());
        row(back.findViewById(R.id.recycle), 0).findViewById(R.id.ll_add).performClick();
        pickPictures(back, "1.png", "2.png", "3.png", "4.png");
        click(back, R.id.rightText);
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        // With four pictures the add tile has moved to row 4, after them; choosing the second
        // dialog entry then is refused with the at-most-four toast.
        row(back.findViewById(R.id.recycle), 4).findViewById(R.id.ll_add).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(1).performClick();
        assertEquals("最多可上传4张", ShadowToast.getTextOfLatestToast());
        // None of the refused sends reached the backend.
        assertTrue(backend.messages.feedback.isEmpty());
    }

    @Test
    public void walletShowsTheGoldBalance() throws Exception {
        // Set on the backend before the Me tab loads, so the wallet shows the server's 120.
        user.info.setGoldCount(120);
        MainActivity main = meTab();
        main.findViewById(R.id.tv_money).performClick();
        MeMoneyActivity wallet = next(main, MeMoneyActivity.class);
        until(() -> text(wallet, R.id.tv_goldCount).equals("120"));
        click(wallet, R.id.tv_add);
        // The recharge screen is only checked as requested, not opened.
        opens(wallet, AddMoneryActivity.class);
    }

    @Test
    public void rechargeGoldIsCreditedOnceThePaymentIsReported() throws Exception {
        AddMoneryActivity add = open(AddMoneryActivity.class, null);
        // Row 1 of the recharge options is the 30.00 yuan one, which the test selects.
        View second = row(add.findViewById(R.id.rv_monry_type), 1);
        assertEquals("30.00元", text(second, R.id.tv_monery));
        second.findViewById(R.id.ll_top).performClick();
        click(add, R.id.tv_add);
        // WeChat Pay: the order is made, but WeChat is not installed here
        toast("您还未安装微信客户端！");
        // The failed hand-off to WeChat credits nothing; the gold count is unchanged.
        assertEquals(0, user.info.getGoldCount());
        // the payment platform reports the order paid, and WeChat's answer reaches the screen
        backend.wallet.paid(user);
        // A default PayResp has errCode 0, which is WeChat's success code; the entry activity
        // started for the answer is expected to finish right after.
        weChatAnswers(add, WXPayEntryActivity.class, new PayResp());
        assertTrue(next(add, WXPayEntryActivity.class).isFinishing());
        toast("支付成功");
        until(() -> text(add, R.id.tv_monery).equals("300"));
        // The screen also leaves result code 1002 for whoever started it.
        assertEquals(1002, shadowOf(add).getResultCode());
    }

    @Test
    public void rechargeHistoryListsPaidOrders() throws Exception {
        // Makes a recharge order through the presenter with these arguments, waits for it, then
        // marks it paid, so the history has one completed order.
        new ActivityPresenter(recorder(ActivityMvpView.class)).accountRecharge("2", 1);
        await("accountRecharge");
        backend.wallet.paid(user);
        AddMoneryActivity add = open(AddMoneryActivity.class, null);
        click(add, R.id.rightText);
        AddMoneryRecordActivity records = next(add, AddMoneryRecordActivity.class);
        View first = row(records.findViewById(R.id.recycle), 0);
        assertEquals("支付宝充值  完成", text(first, R.id.tv_content));
        assertEquals("6.0", text(first, R.id.tv_amount));
    }

    @Test
    public void paymentsAndBindingsNeverSucceedByThemselves() throws Exception {
        // Opened with an ID extra and cb_zfb checked; paying this way fails here and must report
        // failure, not success.
        AddMoneryActivity add = open(AddMoneryActivity.class, new Intent().putExtra(ContantParmer.ID, 1L));
        ((CheckBox) add.findViewById(R.id.cb_zfb)).setChecked(true);
        click(add, R.id.tv_add);
        toast("支付失败");
        PayResp cancelled = new PayResp();
        // A cancelled answer must give the cancel toast.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(add, WXPayEntryActivity.class, cancelled);
        next(add, WXPayEntryActivity.class);
        toast("支付取消");

        GetMoneryTypeActivity type = open(GetMoneryTypeActivity.class, null);
        // The wait lets the screen load the account's bindings; tv_zfb_text reads unbound for a
        // fresh account.
        until(() -> text(type, R.id.tv_zfb_text).equals("未绑定"));
        click(type, R.id.ll_zfb);
        // Binding is refused until the terms box is checked.
        assertEquals("请先阅读并同意服务条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) type.findViewById(R.id.cb_check)).setChecked(true);
        click(type, R.id.ll_zfb);
        // With the box checked, authorisation still fails here and reports a null auth code.
        toast("授权失败authCode:null");
        assertEquals(0, user.info.getGoldCount());
        // Neither the gold count nor the account's binding changed.
        assertEquals(null, user.info.getAliType());
    }

    /**
     * Credits the user with a reward for the given work ID, with a picture URL built from that ID;
     * cents is in hundredths of a yuan, so 550 shows as 5.5.
     */
    private void reward(long work, String title, int cents) {
        backend.wallet.reward(user, work, 1, title, "1", backend.url() + "media/w/" + work + ".png", cents);
    }

    @Test
    public void claimRewardsOfWorksToABankCard() throws Exception {
        // Two rewards, 8.00 and 5.50; the claim list shows the later one first, so row 0 reads
        // 5.5.
        reward(11, "春游", 800);
        reward(12, "秋色", 550);
        MeMoneyActivity wallet = open(MeMoneyActivity.class, null);
        click(wallet, R.id.ll_one);
        GetMoneryActivity claim = next(wallet, GetMoneryActivity.class);
        // Row 1 is reached first so that the list is known to hold both rewards before row 0 is
        // read.
        row(claim.findViewById(R.id.recycle), 1);
        assertEquals("可领取金额:￥5.5", text(row(claim.findViewById(R.id.recycle), 0), R.id.tv_monery));
        // Clicking ll_xuan selects both rewards, as the total beside it shows: 800 + 550 = 1350
        // cents, shown as ￥13.5.
        click(claim, R.id.ll_xuan);
        assertEquals("￥13.5", text((View) claim.findViewById(R.id.ll_xuan).getParent(), R.id.tv_monery));
        click(claim, R.id.tv_liji);
        GetMoneryTypeActivity method = next(claim, GetMoneryTypeActivity.class);
        // The bank option becomes visible only after the screen loads, hence the wait.
        until(() -> method.findViewById(R.id.ll_yh).getVisibility() == View.VISIBLE);
        ((CheckBox) method.findViewById(R.id.cb_check)).setChecked(true);
        click(method, R.id.ll_yh);
        // The confirm screen is opened with the started intent so its result can go back to the
        // method screen, which must then finish as well.
        Intent confirm = opens(method, GetOutActivity.class);
        GetOutActivity out = open(GetOutActivity.class, confirm);
        assertEquals("13.5", text(out, R.id.bankMoney));
        type(out, R.id.bankOwnerName, "王小明");
        type(out, R.id.bankAccount, "6222020000000001");
        click(out, R.id.tv_bang);
        toast("提现申请已提交，请等待审核");
        assertTrue(out.isFinishing());
        shadowOf(method).receiveResult(confirm, shadowOf(out).getResultCode(), shadowOf(out).getResultIntent());
        assertTrue(method.isFinishing());
    }

    @Test
    public void bindAndUnbindWeChatForPayouts() throws Exception {
        GetMoneryTypeActivity method = open(GetMoneryTypeActivity.class, null);
        until(() -> text(method, R.id.tv_wx_text).equals("未绑定"));
        ((CheckBox) method.findViewById(R.id.cb_check)).setChecked(true);
        click(method, R.id.ll_wx);
        // With no WeChat app here, the bind request fails at once; the test then plays WeChat's
        // reply itself.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        // WeChat answers once the user has authorised
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code-9";
        auth.state = "app_wechat";
        weChatAnswers(method, WXEntryActivity.class, auth);
        next(method, WXEntryActivity.class);
        toast("绑定成功");
        until(() -> text(method, R.id.tv_wx_text).equals("已绑定"));
        assertEquals(WeChat.openid("code-9"), user.info.getWechatAccount());

        // Once bound, tapping WeChat goes on to claiming, with the claim screen's type set to 2.
        click(method, R.id.ll_wx);
        GetMoneryActivity claim = next(method, GetMoneryActivity.class);
        assertEquals(2, claim.getType());
        // Opened directly with TYPE 2, as for a WeChat payout; the wait lets the screen show the
        // bound account.
        GetOutActivity out = open(GetOutActivity.class, new Intent().putExtra(ContantParmer.TYPE, 2));
        until(() -> text(out, R.id.wechatAccount).equals("微信"));
        click(out, R.id.wx_guanli);
        JieBinfZFBActivity manage = next(out, JieBinfZFBActivity.class);
        click(manage, R.id.ll_jie);
        // Confirms the unbind in the dialog the manage screen shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        toast("解绑成功");
        // After unbinding, the backend holds "1" as the account's WeChat type.
        assertEquals("1", user.info.getWechatType());
    }

    /** Withdraws the reward of the work to a bank card, as GetOutActivity sends it. */
    private void withdraw(long work, int cents) throws InterruptedException {
        // The body matches a bank-card withdrawal: account type "3", owner and card number, the
        // amount in cents, and one target, the given work with target type 1.
        Map<String, Object> body = new HashMap<>();
        body.put("accountType", "3");
        body.put("account", "6222020000000001");
        body.put("bankOwnerName", "王小明");
        body.put("amount", cents);
        body.put("withdrawTarget", List.of(Map.of("targetId", work, "targetType", 1)));
        new ActivityPresenter(recorder(ActivityMvpView.class)).addWithDrawalWork(body);
        // A reply code of 200 means the backend accepted the withdrawal.
        assertEquals(200, ((BaseModel) await("addWithDrawalWork")[0]).getCode());
    }

    @Test
    public void withdrawalHistoryUnderReviewAndPaidOut() throws Exception {
        reward(11, "春游", 1200);
        // The first withdrawal is paid out before the second is made, so the two end up in
        // different history tabs.
        withdraw(11, 1200);
        backend.wallet.paidOut(user);
        reward(12, "秋色", 1050);
        withdraw(12, 1050);
        MeMoneyActivity wallet = open(MeMoneyActivity.class, null);
        click(wallet, R.id.ll_thr);
        GetMoneryRecordActivity records = next(wallet, GetMoneryRecordActivity.class);
        ((ViewPager) records.findViewById(R.id.vp_page)).setCurrentItem(1);
        List<Fragment> tabs = records.getSupportFragmentManager().getFragments();
        // Tab 0 lists the withdrawal still under review, the one made for 1050; tab 1 lists the
        // paid-out one of 1200, shown as ￥12.
        assertEquals("￥10", text(row(tabs.get(0).getView().findViewById(R.id.recycle), 0), R.id.tv_monery));
        assertEquals("￥12", text(row(tabs.get(1).getView().findViewById(R.id.recycle), 0), R.id.tv_monery));
        // The paid-out tab holds exactly one row, so the withdrawal under review is not listed
        // there.
        assertEquals(1, ((RecyclerView) tabs.get(1).getView().findViewById(R.id.recycle)).getAdapter().getItemCount());
    }

    @Test
    public void withdrawalRules() throws Exception {
        // A single 8.00 reward, which is below the 10 yuan minimum that the second toast names.
        reward(11, "春游", 800);
        GetMoneryActivity claim = open(GetMoneryActivity.class, null);
        // Reaching row 0 first ensures the reward has loaded before the button is tried.
        row(claim.findViewById(R.id.recycle), 0);
        click(claim, R.id.tv_liji);
        // Rules are checked in order: with nothing selected the claim is refused, then with the
        // reward selected the minimum amount refuses it.
        assertEquals("请选择要提现的作品", ShadowToast.getTextOfLatestToast());
        click(claim, R.id.ll_xuan);
        click(claim, R.id.tv_liji);
        assertEquals("每次领取金额不能少于10元", ShadowToast.getTextOfLatestToast());
        // The ban is set on the backend and loaded into the cached user before the same button is
        // tried again.
        user.info.setWithdrawIstatus("0");
        cacheUser();
        click(claim, R.id.tv_liji);
        assertEquals("当前禁止提现", ShadowToast.getTextOfLatestToast());
        user.info.setRechargeIstatus("0");
        MeMoneyActivity wallet = open(MeMoneyActivity.class, null);
        // Here the wallet screen loads the user itself, so the test waits until the cached
        // recharge status reads "0" before trying to recharge.
        until(() -> "0".equals(Contexts.getmUserBean().getRechargeIstatus()));
        click(wallet, R.id.tv_add);
        assertEquals("当前禁止充值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInDailyForGold() throws Exception {
        MeMoneyActivity wallet = open(MeMoneyActivity.class, null);
        click(wallet, R.id.ll_two);
        SignActivity sign = next(wallet, SignActivity.class);
        // The screen shows a reward of 5 gold for signing in each day.
        until(() -> text(sign, R.id.tv_gold).equals("每日登录签到可获得5个金币"));
        click(sign, R.id.tv_sign);
        until(() -> text(sign, R.id.tv_sign).equals("已签到"));
        // After signing, the button is no longer clickable; a further click, with the main looper
        // drained, must leave the count at 5.
        assertFalse(sign.findViewById(R.id.tv_sign).isClickable());
        assertEquals(5, user.info.getGoldCount());
        click(sign, R.id.tv_sign);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, user.info.getGoldCount());
        // A sign-in sent straight through the presenter with a past date is refused with the
        // wrong-date message and earns no gold.
        new ActivityPresenter(recorder(ActivityMvpView.class)).addSignRecord("2020-1-1");
        assertEquals("签到日期有误", ((BaseModel<?>) await("addSignRecord")[0]).getMessage());
        assertEquals(5, user.info.getGoldCount());
    }

    @Test
    public void messageCentreShowsUnreadBadges() throws Exception {
        // Two official messages, both unread.
        backend.messages.official("系统维护", "今晚维护", "<p>今晚十点维护一小时</p>");
        backend.messages.official("新功能", "背景音乐", "<p>发布作品可选背景音乐</p>");
        MainActivity main = meTab();
        // The badge on the Me tab counts both unread messages.
        until(() -> text(main, R.id.tv_messNum).equals("2"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_messNum).getVisibility());
        main.findViewById(R.id.rl_mess).performClick();
        NewMessageActivity messages = next(main, NewMessageActivity.class);
        // Waits for both counts to load; with no likes, the tv_zanNum badge must stay invisible
        // while the system badge shows.
        until(() -> text(messages, R.id.tv_sysNum).equals("2") && text(messages, R.id.tv_likeCount).equals("0个"));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.tv_sysNum).getVisibility());
        assertEquals(View.INVISIBLE, messages.findViewById(R.id.tv_zanNum).getVisibility());
    }

    @Test
    public void readOfficialMessages() throws Exception {
        backend.messages.official("系统维护", "今晚维护", "<p>今晚十点维护一小时</p>");
        // Built with a controller rather than open, so the message centre can be paused and
        // resumed after the message is read.
        ActivityController<NewMessageActivity> controller = Robolectric.buildActivity(NewMessageActivity.class).setup();
        NewMessageActivity messages = controller.get();
        until(() -> text(messages, R.id.tv_sysNum).equals("1"));
        click(messages, R.id.ll_sys);
        OfficialMessageActivity list = next(messages, OfficialMessageActivity.class);
        View first = row(list.findViewById(R.id.recycle), 0);
        assertEquals("系统维护", text(first, R.id.tv_title));
        assertEquals("今晚维护", text(first, R.id.tv_content));
        first.performClick();
        SysDetailActivity detail = next(list, SysDetailActivity.class);
        until(() -> page(detail).contains("今晚十点维护一小时"));
        assertEquals("系统维护", text(detail, R.id.topTitle));
        // After the single message is read, a pause and resume of the centre must hide the system
        // badge.
        controller.pause().resume();
        until(() -> messages.findViewById(R.id.tv_sysNum).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void pickBackgroundMusic() throws Exception {
        // A bare host activity holds the fragment, so the music list is tested on its own, apart
        // from any screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CommonType> categories = List.of(new CommonType("轻音乐", "1"));
        MusicFragment music = (MusicFragment) new MusicPageAdapter(host.getSupportFragmentManager(), categories).getItem(0);
        // SIZE = 2 makes each page two tracks, as the counts below show: the first load gives 2,
        // pulling up adds a third, and pulling down starts over at 2.
        music.SIZE = 2;
        // shown as the pager's current page
        music.setUserVisibleHint(true);
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, music).commitNow();
        View root = music.getView();
        row(root.findViewById(R.id.recycle), 1);
        assertEquals("晨光", text(row(root.findViewById(R.id.recycle), 0), R.id.tv_titile));
        assertEquals("03:25", text(row(root.findViewById(R.id.recycle), 0), R.id.tv_time));
        // Playing row 1 selects that track: its confirm view becomes visible and a broadcast
        // carries the track's URL.
        row(root.findViewById(R.id.recycle), 1).findViewById(R.id.iv_play).performClick();
        until(() -> at(root.findViewById(R.id.recycle), 1).findViewById(R.id.tv_config).getVisibility() == View.VISIBLE);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the selection that the play click caused.
        Intent select = sent.get(sent.size() - 1);
        assertEquals("action_music_select", select.getAction());
        assertEquals(backend.url() + "media/music/2.mp3",
                select.getBundleExtra("extra_bundle").getString(ContantParmer.PATH));

        // pull up for more, then down to start again, then up again
        View pull = root.findViewById(R.id.refreshLayout);
        // A negative distance drags up to load more, and a positive one drags down to refresh.
        pull(pull, -300);
        until(() -> ((RecyclerView) root.findViewById(R.id.recycle)).getAdapter().getItemCount() == 3);
        pull(pull, 300);
        until(() -> ((RecyclerView) root.findViewById(R.id.recycle)).getAdapter().getItemCount() == 2);
        pull(pull, -300);
        until(() -> ((RecyclerView) root.findViewById(R.id.recycle)).getAdapter().getItemCount() == 3);
    }

    /**
     * Sends only a down and an up event, the given distance apart vertically at x 100, both with
     * the same time; onTouchEvent is called on the layout directly, not dispatched through its
     * parent.
     */
    private static void pull(View layout, float by) {
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500 + by, 0));
    }
}
