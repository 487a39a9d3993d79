package com.mivevan.yourdekan.works;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.Contexts;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.Works;

/**
 * What the works tests share: me signed in with some gold, works of other users published through the
 * server as their own apps would, and short ways to open screens and idle.
 */
abstract class WorksCase extends Harness {

    protected Accounts.User me;
    protected String session;

    /** Me signed in as the screens expect it: the session kept and my card in Contexts. */
    protected void signIn(int gold) {
        me = user("13800000001");
        me.info.setGoldCount(gold);
        session = backend.accounts.signIn(me, null);
        keepSession(session);
        UserBean card = new UserBean();
        card.setId(me.info.getId());
        card.setNickName(me.info.getNickName());
        Contexts.setmUserBean(card);
    }

    /** A work of who's, through publicTopic/1 (materialItype 1 picture, 3 video). */
    protected Works.Work publish(Accounts.User who, String title, String itype, String fileUrl) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("materialItype", itype);
        map.put("fileUrl", fileUrl);
        map.put("sendRange", "1");
        map.put("likeContent", "真好看");
        MyWorkBean work = HttpUtil.getIntence().create()
                .publicTopic(backend.accounts.signIn(who, null), map, "1").execute().body().getData();
        return backend.works.work(work.getId());
    }

    protected Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void grant(String[] permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A real PNG file, as the phone's gallery holds them. */
    protected static File picture() throws Exception {
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return picture;
    }

    /** The phone's media (MediaStore) holds this one picture and no video; uploads go to a bucket folder. */
    protected void gallery(File picture) throws Exception {
        Gallery.picture = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        System.setProperty("cos.bucket.dir", Files.createTempDirectory("bucket").toString());
    }

    /** The picker opened with intent, its photos shown. */
    protected ShowUpLoadSelectActivity photos(Intent intent) throws Exception {
        ShowUpLoadSelectActivity pick = open(ShowUpLoadSelectActivity.class, intent);
        RecyclerView grid = pick.findViewById(R.id.rv_upload);
        until(() -> grid.getAdapter().getItemCount() == 1);
        pick.findViewById(R.id.tv_select).performClick();
        until(() -> grid.getAdapter().getItemCount() == 2);
        return pick;
    }

    public static class Gallery extends ContentProvider {
        static String picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("images")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) row[i] = projection[i].equals("_data") ? picture : "1";
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
