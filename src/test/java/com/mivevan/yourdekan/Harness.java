package com.mivevan.yourdekan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.WeChat;

import org.junit.After;
import org.junit.Before;

/**
 * What tests share: a fresh backend replacement per test with the app pointed at it, views that record their
 * callbacks, and waiting on the main looper, where Retrofit delivers them.
 */
public abstract class Harness {

    protected Backend backend;
    protected final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("yourdekan.api.url", backend.url());
        System.setProperty("yourdekan.wx.url", WeChat.url());
        System.setProperty("cos.bucket.url", backend.url() + "cos/");
        HttpUtil.mHttpUtil = null;
    }

    /** Answers still on their way are let in first: posted later, they would run in the next test. */
    @After
    public void stopBackend() throws InterruptedException {
        settle();
        backend.stop();
    }

    /** A view (ActivityMvpView, FragmentMvpView) that records the arguments of each method called on it. */
    protected <V> V recorder(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        }));
    }

    /** Idles the main looper until done (10 s at most). */
    protected void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out; calls: " + calls.keySet(), done.getAsBoolean());
    }

    /** Idles until the app has gone quiet: no request answered for 100 ms and the looper run. */
    protected void settle() throws InterruptedException {
        int seen;
        do {
            seen = backend.answered();
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } while (seen != backend.answered());
    }

    /** Waits for the recorder's next call of the method and takes its arguments. */
    protected Object[] await(String method) throws InterruptedException {
        until(() -> calls.containsKey(method));
        return calls.remove(method);
    }

    /** Hands WeChat's answer to the app's screen for it (wxapi.WXEntryActivity, WXPayEntryActivity) as WeChat does. */
    protected static void weChatAnswers(Activity app, Class<? extends Activity> entry, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
    }

    /** Keeps the session as the screens do after a login. */
    protected void keepSession(String session) {
        StorageUtil.saveSetting(App.mContext, ContantParmer.SESSIONID, session);
    }
}
