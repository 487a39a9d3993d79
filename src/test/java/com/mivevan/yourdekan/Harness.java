package com.mivevan.yourdekan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.Backend;
import backend.WeChat;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * What tests share: a fresh backend replacement per test with the app pointed at it, views that record their
 * callbacks, waiting on the main looper, where Retrofit delivers them, and screens driven as a user does.
 */
public abstract class Harness {

    protected Backend backend;
    /**
     * Keyed by method name, so a second call before await replaces the first one's arguments.
     * Concurrent, as calls may come from threads other than the test's.
     */
    protected final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // The app reads its base URLs from these, so each test talks to its own backend and WeChat
        // replacement.
        System.setProperty("yourdekan.api.url", backend.url());
        System.setProperty("yourdekan.wx.url", WeChat.url());
        System.setProperty("cos.bucket.url", backend.url() + "cos/");
        // The HttpUtil kept from an earlier test is dropped, so the next request goes to this
        // backend.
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
            // Every method answers null. A recorded view therefore fits only methods returning
            // void or an object; a primitive return would throw on unboxing.
            return null;
        }));
    }

    /** Idles the main looper until done (10 s at most). */
    protected void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs what Retrofit posted, and the sleep gives the backend and network
            // threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // done is checked once more, so an answer right at the deadline still counts. The message
        // lists the methods recorded.
        assertTrue("timed out; calls: " + calls.keySet(), done.getAsBoolean());
    }

    /** Idles until the app has gone quiet: no request answered for 100 ms and the looper run. */
    protected void settle() throws InterruptedException {
        int seen;
        do {
            // Each round idles five times 20 ms apart, about 100 ms. A round that saw a new answer
            // starts another.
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
        // Removed, so the next await waits for a fresh call.
        return calls.remove(method);
    }

    /** Hands WeChat's answer to the app's screen for it (wxapi.WXEntryActivity, WXPayEntryActivity) as WeChat does. */
    protected static void weChatAnswers(Activity app, Class<? extends Activity> entry, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The SDK's handleIntent looks for this key. An intent without it is refused, and the
        // entry screen just closes.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Sent to the named class in the app's own package, as WeChat would send it.
        MMessageActV2.send(app, args);
    }

    /** Keeps the session as the screens do after a login. */
    protected void keepSession(String session) {
        StorageUtil.saveSetting(App.mContext, ContantParmer.SESSIONID, session);
    }

    /** A user the backend knows, with the password 123456. */
    protected Accounts.User user(String phone) {
        // Each test's backend starts empty, so users are added per test.
        return backend.accounts.add(phone, "123456");
    }

    /** The screen built as the app starts it: created, started and resumed. */
    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles until the screen starts one of the class given (permission requests and others aside), and takes its intent. */
    protected Intent opens(Activity from, Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> {
            // Started activities are drained up to the one sought. The ones skipped are lost to
            // later checks; the ones after it stay.
            for (Intent i; next[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The screen of that class the activity starts, built from its intent. */
    protected <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        return open(type, opens(from, type));
    }

    /** Answers the picker the activity opened with one file. */
    protected void pick(Activity activity, String path) throws InterruptedException {
        // The picker was started for a result, so the answer goes back as RESULT_OK with the
        // library's own result intent.
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** The fragment of that type shown in the activity, searched through child fragments, once it is there. */
    protected <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) throws InterruptedException {
        until(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            // Depth first: a fragment, then its children, then its next sibling.
            F child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The row at position of a list, once the list shows it, laid out on a phone-sized screen. */
    protected View row(RecyclerView list, int position) throws InterruptedException {
        until(() -> at(list, position) != null);
        return at(list, position);
    }

    /** The row at position as the list shows it now, laid out on a phone-sized screen; null when not shown. */
    protected static View at(RecyclerView list, int position) {
        // Measured and laid out by hand at 1080 × 4000 px, since nothing else lays the list out in
        // a test. A row below 4000 px is not shown and gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Idles until the latest toast says text. */
    protected void toast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The HTML the screen's web view shows. */
    protected static String page(Activity a) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        // Empty when no page was loaded with loadDataWithBaseURL.
        return data == null ? "" : data.data;
    }
}
