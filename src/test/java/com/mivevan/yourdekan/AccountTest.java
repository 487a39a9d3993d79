package com.mivevan.yourdekan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.mvp.presenter.ActivityPresenter;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account jobs (J02-J05, J09-J11) through ActivityPresenter against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Harness {

    private static final String PHONE = "13800000001";
    private final ActivityPresenter presenter = new ActivityPresenter(recorder(ActivityMvpView.class));

    private BaseModel answer(String method) throws InterruptedException {
        return (BaseModel) await(method)[0];
    }

    private String code(String type) throws InterruptedException {
        presenter.getSendSMS(PHONE, type);
        assertEquals(200, answer("getSendSMS").getCode());
        return backend.sms.lastCode(PHONE);
    }

    private String login(String password) throws InterruptedException {
        presenter.getLogin(PHONE, password, "jp");
        BaseModel body = answer("getLogin");
        assertEquals(body.getMessage(), 200, body.getCode());
        return (String) body.getData();
    }

    private String phoneOfSession() throws InterruptedException {
        presenter.getUserInfo();
        return ((BaseModel<UserBean>) answer("getUserInfo")).getData().getPhone();
    }

    @Test
    public void registerWithSmsCodeThenLogInWithPassword() throws Exception {
        String code = code("1");
        presenter.getPhoneRegist(PHONE, "abc123", code, "jp");
        BaseModel registered = answer("getPhoneRegist");
        assertEquals(200, registered.getCode());
        keepSession((String) registered.getData());
        assertEquals(PHONE, phoneOfSession());

        presenter.getPhoneRegist(PHONE, "abc123", code, "jp");
        assertEquals("该手机号已注册", answer("getPhoneRegist").getMessage());
        keepSession(login("abc123"));
        assertEquals(PHONE, phoneOfSession());
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        String code = code("4");
        presenter.getSmsLogin(PHONE, code, "jp");
        BaseModel body = answer("getSmsLogin");
        assertEquals(200, body.getCode());
        keepSession((String) body.getData());
        assertEquals(PHONE, phoneOfSession());

        presenter.getSmsLogin(PHONE, code, "jp");
        assertEquals("验证码错误或已过期", answer("getSmsLogin").getMessage());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        backend.accounts.add(PHONE, "abc123");
        String code = code("2");
        presenter.getCheckCode(PHONE, code);
        assertEquals(200, answer("getCheckCode").getCode());
        presenter.getForget(PHONE, code, "new456");
        assertEquals(200, answer("getForget").getCode());

        presenter.getLogin(PHONE, "abc123", "jp");
        assertEquals("密码错误", answer("getLogin").getMessage());
        login("new456");
    }

    @Test
    public void wrongPasswordAndWrongCodeComeBackWithTheServersMessage() throws Exception {
        backend.accounts.add("13800000002", "abc123");
        presenter.getLogin("13800000002", "abc124", "jp");
        BaseModel body = answer("getLogin");
        assertNotEquals(200, body.getCode());
        assertEquals("密码错误", body.getMessage());

        code("1");
        presenter.getPhoneRegist(PHONE, "abc123", "wrong", "jp");
        body = answer("getPhoneRegist");
        assertNotEquals(200, body.getCode());
        assertEquals("验证码错误或已过期", body.getMessage());
    }

    @Test
    public void aCallWithoutALiveSessionGets401() throws Exception {
        presenter.getUserInfo();
        assertEquals(401, await("onReStatus")[1]);

        backend.accounts.add(PHONE, "abc123");
        keepSession(login("abc123"));
        presenter.logoutSuccess();
        assertEquals(200, answer("logoutSuccess").getCode());
        presenter.getUserInfo();
        assertEquals(401, await("onReStatus")[1]);

        keepSession(login("abc123"));
        presenter.cancellationAccount();
        assertEquals(200, answer("cancellationAccount").getCode());
        presenter.getLogin(PHONE, "abc123", "jp");
        assertEquals("该手机号未注册", answer("getLogin").getMessage());
    }
}
