/*
 * Drives the login, registration, password reset, third-party sign-in, agreement, logout and
 * account cancellation screens against the backend replacement. Each is started from
 * LoginActivity, SettingActivity or HelpActivity. Accounts are seeded on backend.accounts, and SMS
 * codes are read back from backend.sms after a screen asks for one. Screen hops are followed with
 * opens, whose intent is fed to open to start the next screen. A kept session is then checked with
 * a fresh presenter call, proving the server sees the phone that logged in, not only that
 * MainActivity opened.
 */
package com.mivevan.yourdekan.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.mvp.presenter.ActivityPresenter;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;
import com.mivevan.yourdekan.ui.me.activity.BindPhoneActivity;
import com.mivevan.yourdekan.ui.me.activity.HelpActivity;
import com.mivevan.yourdekan.ui.me.activity.LoginActivity;
import com.mivevan.yourdekan.ui.me.activity.LostPhoneActivity;
import com.mivevan.yourdekan.ui.me.activity.ProtocolActivity;
import com.mivevan.yourdekan.ui.me.activity.RegistActivity;
import com.mivevan.yourdekan.ui.me.activity.SettingActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs on their screens, from where the user starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends Harness {

    private static final String PHONE = "13800000001";

    private static LoginActivity login() {
        return open(LoginActivity.class, null);
    }

    /** The server's user of the session the screens kept. */
    private String phoneOfSession() throws InterruptedException {
        // A fresh presenter with a recorder view asks getUserInfo on whatever session the screens
        // stored. The phone it returns names the account the server sees as signed in.
        new ActivityPresenter(recorder(ActivityMvpView.class)).getUserInfo();
        return ((BaseModel<UserBean>) await("getUserInfo")[0]).getData().getPhone();
    }

    /**
     * tv_type switches away from the SMS form, the default, which uses ed_phone1. The password
     * form it switches to uses ed_phone and ed_psd.
     */
    @Test
    public void logInWithPassword() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        LoginActivity login = login();
        click(login, R.id.tv_type);
        type(login, R.id.ed_phone, PHONE);
        type(login, R.id.ed_psd, "abc123");
        click(login, R.id.tv_login);
        opens(login, MainActivity.class);
        // The toast, the finished login screen and the server's session are checked separately,
        // since MainActivity opening alone would not show the session was kept.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals(PHONE, phoneOfSession());
    }

    /**
     * iv_clean1 is hidden while ed_phone1 is empty and shows once it has text. tv_code sends a
     * code that backend.sms records, so the test can type the same code back.
     */
    @Test
    public void logInWithSmsCode() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        LoginActivity login = login();
        View clean = login.findViewById(R.id.iv_clean1);
        assertEquals(View.GONE, clean.getVisibility());
        type(login, R.id.ed_phone1, PHONE);
        assertEquals(View.VISIBLE, clean.getVisibility());
        click(login, R.id.tv_code);
        toast("验证码已发送");
        type(login, R.id.ed_code, backend.sms.lastCode(PHONE));
        click(login, R.id.tv_login);
        opens(login, MainActivity.class);
        assertEquals(PHONE, phoneOfSession());
    }

    /**
     * The first send changes tv_code. Switching the form away and back must restore its first
     * label and make it clickable again.
     */
    @Test
    public void aCodeCanBeAskedForAgainAfterLeavingTheSmsLogin() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        LoginActivity login = login();
        type(login, R.id.ed_phone1, PHONE);
        click(login, R.id.tv_code);
        toast("验证码已发送");
        click(login, R.id.tv_type);
        click(login, R.id.tv_type);
        assertEquals("获取验证码", text(login, R.id.tv_code));
        assertTrue(login.findViewById(R.id.tv_code).isClickable());
    }

    /**
     * Registration starts from login's tv_regist and needs a phone, a code, a password and the
     * cb_xiyi agreement. It ends on MainActivity with a session for the new phone.
     */
    @Test
    public void registerWithPhonePasswordAndCode() throws Exception {
        LoginActivity login = login();
        click(login, R.id.tv_regist);
        // opens returns the intent login started, and open starts RegistActivity from it the way
        // the app would.
        RegistActivity regist = open(RegistActivity.class, opens(login, RegistActivity.class));
        type(regist, R.id.ed_phone, PHONE);
        click(regist, R.id.tv_code);
        toast("验证码已发送");
        type(regist, R.id.ed_psd, "abc123");
        type(regist, R.id.ed_code, backend.sms.lastCode(PHONE));
        ((CheckBox) regist.findViewById(R.id.cb_xiyi)).setChecked(true);
        click(regist, R.id.tv_config);
        opens(regist, MainActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, phoneOfSession());
    }

    /**
     * The phone typed on the password form travels to LostPhoneActivity, which sends the code
     * itself. That is why the test waits on backend.sms instead of clicking tv_code.
     */
    @Test
    public void resetAForgottenPassword() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        LoginActivity login = login();
        click(login, R.id.tv_type);
        type(login, R.id.ed_phone, PHONE);
        click(login, R.id.tv_lost);
        LostPhoneActivity lost = open(LostPhoneActivity.class, opens(login, LostPhoneActivity.class));
        until(() -> backend.sms.lastCode(PHONE) != null);
        type(lost, R.id.ed_code, backend.sms.lastCode(PHONE));
        // The code is checked first, and ll_two, the new-password step, becomes visible only after
        // that.
        click(lost, R.id.tv_next);
        until(() -> lost.findViewById(R.id.ll_two).getVisibility() == View.VISIBLE);
        type(lost, R.id.ed_psd, "new456");
        click(lost, R.id.iv_next);
        toast("密码修改成功");
        assertTrue(lost.isFinishing());

        // A fresh password login proves the server now holds the new password, not only that the
        // screen finished.
        new ActivityPresenter(recorder(ActivityMvpView.class)).getLogin(PHONE, "new456", "");
        assertEquals(200, ((BaseModel) await("getLogin")[0]).getCode());
    }

    /**
     * No WeChat app is installed under test, so iv_wx only toasts. iv_qq shows its progress toast.
     * After the looper drains no screen has been started, so the failed QQ answer leaves the user
     * on login.
     */
    @Test
    public void weChatIsNotInstalledAndQqAnswersWithAnError() {
        LoginActivity login = login();
        click(login, R.id.iv_wx);
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        click(login, R.id.iv_qq);
        assertEquals("正在登录QQ", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * The auth response is given before WXEntryActivity opens. The entry finishes and shows a
     * ProgressDialog while signing in. Because this WeChat account is new, it goes to
     * BindPhoneActivity with the TYPE the test pins. Binding to a phone that already has an
     * account asks for confirmation, then lands on MainActivity signed in as that phone.
     */
    @Test
    public void newWeChatAccountIsBoundToAPhone() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        LoginActivity login = login();
        // WeChat answers once the user has authorised
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code-1";
        auth.state = "app_wechat";
        weChatAnswers(login, WXEntryActivity.class, auth);
        WXEntryActivity entry = open(WXEntryActivity.class, opens(login, WXEntryActivity.class));
        Intent intent = opens(login, BindPhoneActivity.class);
        assertTrue(entry.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("2", intent.getStringExtra(ContantParmer.TYPE));
        BindPhoneActivity bind = open(BindPhoneActivity.class, intent);
        type(bind, R.id.ed_phone, PHONE);
        click(bind, R.id.tv_code);
        toast("验证码已发送");
        type(bind, R.id.ed_code, backend.sms.lastCode(PHONE));
        click(bind, R.id.tv_next);
        // the phone has an account already: the user confirms binding to it
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_config) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        opens(bind, MainActivity.class);
        assertEquals(PHONE, phoneOfSession());

        // the bound WeChat account logs in
        LoginActivity again = login();
        // The same auth code is answered again, and this time the entry goes straight to
        // MainActivity with no bind step.
        weChatAnswers(again, WXEntryActivity.class, auth);
        open(WXEntryActivity.class, opens(again, WXEntryActivity.class));
        opens(again, MainActivity.class);
    }

    /**
     * ProtocolActivity titles the agreement on topTitle. Its page text arrives after start, so it
     * is polled.
     */
    @Test
    public void readTheUserAgreement() throws Exception {
        LoginActivity login = login();
        click(login, R.id.tv_xieyi);
        ProtocolActivity protocol = open(ProtocolActivity.class, opens(login, ProtocolActivity.class));
        assertEquals("用户协议", text(protocol, R.id.topTitle));
        until(() -> page(protocol).contains("使用本应用即表示您同意遵守本协议"));
    }

    /**
     * The session is kept before MainActivity opens, so the Me tab finds a user. rb_fiv selects
     * that tab, and idling lets its views, including tv_set, come up.
     */
    @Test
    public void logOutFromTheMeTabsSettings() throws Exception {
        keepSession(backend.accounts.signIn(backend.accounts.add(PHONE, "abc123"), null));
        MainActivity main = open(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.rb_fiv)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_set).performClick();
        SettingActivity setting = open(SettingActivity.class, opens(main, SettingActivity.class));
        // The settings screen's pending start-up requests are allowed to finish before quitting,
        // so none answers after the session is gone.
        settle();
        click(setting, R.id.tv_quit);
        // Logout returns to LoginActivity and leaves an empty session id, the same result an
        // expired session gives.
        opens(setting, LoginActivity.class);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", Contexts.getSessionId());
    }

    /**
     * Cancellation sits behind HelpActivity's ll_three, which opens its notice in
     * ProtocolActivity. rightText and the dialog's tv_config cancel the account and empty the
     * session. A later password login for the same phone is refused as unregistered.
     */
    @Test
    public void theAccountIsCancelledFromItsNoticeInHelp() throws Exception {
        keepSession(backend.accounts.signIn(backend.accounts.add(PHONE, "abc123"), null));
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.ll_help);
        HelpActivity help = open(HelpActivity.class, opens(setting, HelpActivity.class));
        click(help, R.id.ll_three);
        ProtocolActivity notice = open(ProtocolActivity.class, opens(help, ProtocolActivity.class));
        assertEquals("注销账号", text(notice, R.id.topTitle));
        until(() -> page(notice).contains("注销后账号信息将被删除"));
        click(notice, R.id.rightText);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        opens(notice, LoginActivity.class);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", Contexts.getSessionId());
        new ActivityPresenter(recorder(ActivityMvpView.class)).getLogin(PHONE, "abc123", "");
        assertEquals("该手机号未注册", ((BaseModel) await("getLogin")[0]).getMessage());
    }

    /**
     * A session the backend never issued sends MainActivity back to LoginActivity and clears the
     * stored id.
     */
    @Test
    public void anExpiredSessionGoesBackToLogin() throws Exception {
        keepSession("expired");
        opens(open(MainActivity.class, null), LoginActivity.class);
        assertEquals("", Contexts.getSessionId());
    }

    /**
     * Each refusal leaves the user in place. tv_code with no phone toasts at once, tv_lost on the
     * password form with an empty phone starts nothing, and a wrong password toasts without
     * starting a screen.
     */
    @Test
    public void loginRefusals() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        LoginActivity login = login();
        click(login, R.id.tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_type);
        click(login, R.id.tv_lost);
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.ed_phone, PHONE);
        type(login, R.id.ed_psd, "abc124");
        click(login, R.id.tv_login);
        toast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        // Opened with a phone that has no account, LostPhoneActivity toasts and finishes itself.
        Intent unknown = new Intent().putExtra(ContantParmer.PHONE, "13800000009");
        LostPhoneActivity lost = open(LostPhoneActivity.class, unknown);
        toast("该手机号未注册");
        assertTrue(lost.isFinishing());
    }

    /**
     * Asking for a code for a phone that is already registered is refused. The password rule is 6
     * to 20 characters: abc12 has 5 and is refused, while abc123 has 6 and passes, stopping at the
     * unchecked agreement instead.
     */
    @Test
    public void registrationAndBindingRules() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        RegistActivity regist = open(RegistActivity.class, null);
        type(regist, R.id.ed_phone, PHONE);
        click(regist, R.id.tv_code);
        toast("该手机号已注册");
        type(regist, R.id.ed_psd, "abc12");
        click(regist, R.id.tv_config);
        assertEquals("请输入6-20位密码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.ed_psd, "abc123");
        click(regist, R.id.tv_config);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        // Binding with a phone but no code is refused on the spot.
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent().putExtra(ContantParmer.TYPE, "3"));
        type(bind, R.id.ed_phone, PHONE);
        click(bind, R.id.tv_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // No session was kept in this test, so quitting from settings is refused.
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.tv_quit);
        assertEquals("你还未登录！请登录", ShadowToast.getTextOfLatestToast());
    }
}
