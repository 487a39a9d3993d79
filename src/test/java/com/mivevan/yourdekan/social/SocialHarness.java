package com.mivevan.yourdekan.social;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import backend.Accounts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * What the chat and friend tests share: a signed-in user, a picked video whose frame makes the cover, and COS
 * uploads into a temporary bucket.
 */
abstract class SocialHarness extends Harness {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected Accounts.User me;

    @Before
    public void signIn() throws Exception {
        // Each test gets a fresh bucket folder under tmp, so COS uploads from one test never show
        // up in another.
        System.setProperty("cos.bucket.dir", tmp.newFolder("bucket").getPath());
        me = user("13800000001");
        keepSession(backend.accounts.signIn(me, null));
        Contexts.setmUserBean(me.info);
        // Contexts and ContantParmer hold static state that outlives a test, so these resets keep
        // a price list or send type from leaking between tests.
        Contexts.setPriceList(null);
        ContantParmer.SEND_TYPE = 0;
        // PictureSelector ignores a picker opened within 800 ms of the last one, as a double tap
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero puts the last click far in the past, so the first picker a test opens is never
        // dropped as a double tap.
        last.setLong(null, 0);
        // Granted up front so tests reach the picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContantParmer.PERSSION_VIDEO);
    }

    protected long id(Accounts.User user) {
        return user.info.getId();
    }

    /** A video file on the phone, with a first frame for its cover. */
    protected String video() throws Exception {
        // The nanoTime name gives each call its own path, so several videos in one test each get
        // their own frame.
        File file = tmp.newFile(System.nanoTime() + ".mp4");
        // Four bytes are enough: the file only has to exist, and the cover frame comes from the
        // shadow.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        // MediaMetadataRetriever.getFrameAtTime() takes the frame at 1 µs here
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return file.getPath();
    }

    protected MainActivity main() {
        return open(MainActivity.class, null);
    }

    /** Taps the item with that text in a list of items (a menu, a dialog's list). */
    protected void tap(ViewGroup items, String text) {
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof TextView && text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // A missing item fails the test here, rather than tapping nothing and passing.
        throw new AssertionError("no item " + text);
    }
}
