package com.mivevan.yourdekan.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.mivevan.yourdekan.App;
import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.Accounts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * What the chat and friend tests share: a signed-in user, screens built as the app starts them, a picked video
 * whose frame makes the cover, and COS uploads into a temporary bucket.
 */
abstract class SocialHarness extends Harness {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected Accounts.User me;

    @Before
    public void signIn() throws Exception {
        System.setProperty("cos.bucket.dir", tmp.newFolder("bucket").getPath());
        me = user("13800000001");
        keepSession(backend.accounts.signIn(me, null));
        Contexts.setmUserBean(me.info);
        Contexts.setPriceList(null);
        ContantParmer.SEND_TYPE = 0;
        // PictureSelector ignores a picker opened within 800 ms of the last one, as a double tap
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContantParmer.PERSSION_VIDEO);
    }

    protected Accounts.User user(String phone) {
        return backend.accounts.add(phone, "123456");
    }

    protected long id(Accounts.User user) {
        return user.info.getId();
    }

    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(App.mContext, type));
    }

    /** The screen the activity started last, built from its intent. */
    protected <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Answers the picker the activity opened with one file. */
    protected void pick(Activity activity, String path) throws InterruptedException {
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** A video file on the phone, with a first frame for its cover. */
    protected String video() throws Exception {
        File file = tmp.newFile(System.nanoTime() + ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        // MediaMetadataRetriever.getFrameAtTime() takes the frame at 1 µs here
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return file.getPath();
    }

    protected MainActivity main() {
        return start(MainActivity.class);
    }

    /** The fragment of that type shown in the activity, searched through child fragments. */
    protected <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) throws InterruptedException {
        until(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            F child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Lays the list out and takes its row at pos. */
    protected View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the item with that text in a list of items (a menu, a dialog's list). */
    protected void tap(ViewGroup items, String text) {
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof TextView && text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    protected void toast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
