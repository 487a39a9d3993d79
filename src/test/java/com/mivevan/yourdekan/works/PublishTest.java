/*
 * Drives the publishing flows end to end against the in-process backend and the temporary COS
 * bucket directory. Three helpers build the shared starting points: journalTab() opens
 * MainActivity on the rb_thr tab, note() stores a journal entry through the HTTP client, and
 * publishing() opens PublishActivity on a gallery picture while MainActivity is already running.
 * The tests click through the picker, the publish screen, drafts, my works and the journal,
 * polling with until(). They check both what the screens show and what the backend holds,
 * including that an uploaded file actually landed under cos.bucket.dir.
 */
package com.mivevan.yourdekan.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.ui.me.activity.CaogaoActivity;
import com.mivevan.yourdekan.ui.me.activity.MeProdActivity;
import com.mivevan.yourdekan.ui.pai.activity.SuijiEditActivity;
import com.mivevan.yourdekan.ui.topic.activity.PublishActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.TimeUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Works;

/**
 * Publishing: picking media, the publish pipeline, drafts, my works, the daily journal.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends WorksCase {

    private MainActivity journalTab() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb_thr)).setChecked(true);
        // Finding rv_bot means the journal tab's view is in place before the test uses it.
        until(() -> main.findViewById(R.id.rv_bot) != null);
        return main;
    }

    private void note(String content) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("itype", 1);
        // The note points at a url on the backend's own media path, so nothing has to be uploaded;
        // its content text also serves as the file name.
        map.put("fileUrl", backend.url() + "media/n/" + content + ".jpg");
        map.put("content", content);
        // The call runs synchronously with the test's session, so the note already exists before
        // any screen loads.
        HttpUtil.getIntence().create().getKeepSuiji(session, map).execute();
    }

    /** The publish screen of a picture picked in the gallery, the main screen running the publish pipeline. */
    private PublishActivity publishing() throws Exception {
        File picture = picture();
        gallery(picture);
        open(MainActivity.class, new Intent());
        // The bean mirrors what the picker hands on, a local path with MaterialItype 1, as
        // pickAPictureForANewWork checks.
        PublishBean picked = new PublishBean();
        picked.setFileUrl(picture.getPath());
        picked.setMaterialItype("1");
        return open(PublishActivity.class, new Intent().putExtra(ContantParmer.DATA, picked));
    }

    @Test
    public void pickAPictureForANewWork() throws Exception {
        signIn(0);
        File picture = picture();
        gallery(picture);
        grant(ContantParmer.PERSSION_VIDEO);
        MeProdActivity mine = open(MeProdActivity.class, new Intent());
        mine.findViewById(R.id.rightText).performClick();
        ShowUpLoadSelectActivity pick = photos(started(mine));
        // Pressing next with nothing chosen only shows the toast asking for a picture or video.
        pick.findViewById(R.id.tv_next).performClick();
        toast("请选择图片或视频");
        // Row 1 is the gallery picture, and clicking it starts PublishActivity with that picture's
        // path.
        row(pick.findViewById(R.id.rv_upload), 1).performClick();
        Intent next = started(pick);
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        PublishBean bean = (PublishBean) next.getSerializableExtra(ContantParmer.DATA);
        assertEquals(picture.getPath(), bean.getFileUrl());
        assertEquals("1", bean.getMaterialItype());
        // The picker finishes once it has handed the picture on, so going back does not return to
        // it.
        assertTrue(pick.isFinishing());
    }

    @Test
    public void publishUploadsThePictureThenPublishesTheWork() throws Exception {
        signIn(0);
        PublishActivity publish = publishing();
        // Sending with an empty topic is refused with the topic toast.
        publish.findViewById(R.id.tv_send).performClick();
        toast("请填写话题");
        ((EditText) publish.findViewById(R.id.ed_topic)).setText("今天吃什么#");
        ((EditText) publish.findViewById(R.id.ed_content)).setText("早餐");
        // The topic was typed with a trailing #, and the stored title drops it.
        publish.findViewById(R.id.tv_send).performClick();
        // The result code 1003 is already set when the click returns, while the success toast is
        // only awaited afterwards.
        assertEquals(1003, shadowOf(publish).getResultCode());
        until(() -> ShadowToast.showedToast("发布成功"));
        Works.Work work = backend.works.works.get(0);
        assertEquals("今天吃什么", work.bean.getTitle());
        assertEquals("早餐", work.bean.getContent());
        assertEquals(me.info.getId(), work.bean.getUser().getId());
        String url = work.bean.getMaterial().getFileUrl();
        // The part of the stored url from Android/ onwards is resolved under cos.bucket.dir, and a
        // file existing there shows the picture really went into the bucket.
        assertTrue(new File(System.getProperty("cos.bucket.dir"), url.substring(url.indexOf("Android/"))).isFile());
    }

    @Test
    public void draftsAreMadeDeletedOrPublished() throws Exception {
        signIn(0);
        PublishActivity draft = publishing();
        ((EditText) draft.findViewById(R.id.ed_topic)).setText("今天吃什么");
        // tv_cao stores the current screen as the first of two drafts.
        draft.findViewById(R.id.tv_cao).performClick();
        until(() -> ShadowToast.showedToast("已存入草稿箱"));
        Map<String, Object> map = new HashMap<>();
        map.put("title", "周末去哪儿");
        map.put("itype", "1");
        map.put("sendRange", "1");
        map.put("fileUrl", backend.url() + "media/d/1.jpg");
        // The second draft goes straight through the API, so the list holds two drafts without a
        // second trip through the screens.
        HttpUtil.getIntence().create().getPublishCaogao(session, map).execute();
        CaogaoActivity drafts = open(CaogaoActivity.class, new Intent());
        RecyclerView list = drafts.findViewById(R.id.recycle);
        until(() -> list.getAdapter().getItemCount() == 2);
        // After rightText is clicked, checking row 0 makes the delete label show a count of 1.
        drafts.findViewById(R.id.rightText).performClick();
        row(list, 0).findViewById(R.id.check).performClick();
        assertEquals("删除(1)", text(drafts, R.id.tv_delCount));
        drafts.findViewById(R.id.tv_delCount).performClick();
        // One draft remains, the one saved from the publish screen, as the topic checked below
        // shows.
        until(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).performClick();
        // Opening the draft fills the publish screen with its saved topic.
        PublishActivity publish = open(PublishActivity.class, started(drafts));
        assertEquals("今天吃什么", ((EditText) publish.findViewById(R.id.ed_topic)).getText().toString());
        publish.findViewById(R.id.tv_send).performClick();
        until(publish::isFinishing);
        // Publishing from a draft ends with result 1002, not the 1003 of a fresh publish, and
        // still uploads the local picture into the bucket.
        assertEquals(1002, shadowOf(publish).getResultCode());
        assertEquals("今天吃什么", backend.works.works.get(0).bean.getTitle());
        String url = backend.works.works.get(0).bean.getMaterial().getFileUrl();
        assertTrue(new File(System.getProperty("cos.bucket.dir"), url.substring(url.indexOf("Android/"))).isFile());
    }

    @Test
    public void myWorkIsDeletedAfterAsking() throws Exception {
        signIn(0);
        // The work is seeded straight into the backend, so only the deletion goes through the
        // screen.
        publish(me, "今天吃什么", "1", backend.url() + "media/w/1.jpg");
        MeProdActivity mine = open(MeProdActivity.class, new Intent());
        RecyclerView grid = mine.findViewById(R.id.recycle);
        until(() -> grid.getAdapter().getItemCount() == 1);
        // The long press opens the item menu, whose first entry asks about deletion, and tv_config
        // in the next dialog confirms it.
        row(grid, 0).performLongClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        until(() -> grid.getAdapter().getItemCount() == 0);
        toast("删除成功");
        // An empty backend list shows that the deletion reached the server and not only the grid.
        assertTrue(backend.works.works.isEmpty());
    }

    @Test
    public void journalShowsTheDayMarksItInTheCalendarAndDeletesANote() throws Exception {
        signIn(0);
        note("早餐");
        note("午饭");
        MainActivity main = journalTab();
        RecyclerView days = main.findViewById(R.id.rv_data), strip = main.findViewById(R.id.rv_bot);
        // Both notes fall on today, so the day list has one row and the strip has two entries; the
        // row shows 午饭, the later note.
        until(() -> days.getAdapter().getItemCount() == 1 && strip.getAdapter().getItemCount() == 2);
        View today = row(days, 0);
        assertEquals("午饭", text(today, R.id.tv_content));

        main.findViewById(R.id.tv_rili).performClick();
        PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // CalendarView keeps its marks in the private field schemes, keyed by the date as yyyyMMdd
        // text, so reading it by reflection shows whether today got marked.
        Field schemes = CalendarView.class.getDeclaredField("schemes");
        schemes.setAccessible(true);
        CalendarView month = calendar.getContentView().findViewById(R.id.calendarView);
        until(() -> {
            try {
                return ((Map<?, ?>) schemes.get(month)).containsKey(TimeUtil.getTime("yyyyMMdd"));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        calendar.dismiss();

        // Entry 2 of the note's more menu deletes it, after which the strip drops to one entry and
        // the day row falls back to 早餐.
        today.findViewById(R.id.iv_gengduo).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(2).performClick();
        until(() -> strip.getAdapter().getItemCount() == 1);
        assertEquals("早餐", ((TextView) row(days, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void noteIsUploadedAndSavedThenItsCaptionEdited() throws Exception {
        signIn(0);
        gallery(picture());
        grant(ContantParmer.PERSSION_VIDEO);
        MainActivity main = journalTab();
        // the header keeps its side space under the status bar padding; the button clears the raised tab bar
        assertTrue(main.findViewById(R.id.ll_top).getLeft() > 0);
        // Window coordinates let views under different parents be compared: the bottom of tv_lu
        // must not pass the top of rl_bg.
        int[] button = new int[2], bar = new int[2];
        main.findViewById(R.id.tv_lu).getLocationInWindow(button);
        main.findViewById(R.id.rl_bg).getLocationInWindow(bar);
        assertTrue(button[1] + main.findViewById(R.id.tv_lu).getHeight() <= bar[1]);
        // tv_lu starts the picker, and from there picking row 1 leads to the note editor,
        // SuijiEditActivity, rather than PublishActivity.
        main.findViewById(R.id.tv_lu).performClick();
        ShowUpLoadSelectActivity pick = photos(started(main));
        row(pick.findViewById(R.id.rv_upload), 1).performClick();
        SuijiEditActivity edit = open(SuijiEditActivity.class, started(pick));
        ((EditText) edit.findViewById(R.id.ed_content)).setText("早餐");
        edit.findViewById(R.id.tv_keep).performClick();
        // The editor is already finishing when the click returns, and the strip is then polled
        // until the saved note shows up.
        assertTrue(edit.isFinishing());
        RecyclerView strip = main.findViewById(R.id.rv_bot), days = main.findViewById(R.id.rv_data);
        until(() -> strip.getAdapter().getItemCount() == 1);
        toast("保存成功");

        // Entry 1 of the more menu starts the editor on that note, with its caption already filled
        // in.
        row(days, 0).findViewById(R.id.iv_gengduo).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(1).performClick();
        Intent editing = started(main);
        SuijiEditActivity again = open(SuijiEditActivity.class, editing);
        assertEquals("早餐", ((EditText) again.findViewById(R.id.ed_content)).getText().toString());
        ((EditText) again.findViewById(R.id.ed_content)).setText("早午餐");
        again.findViewById(R.id.tv_keep).performClick();
        until(again::isFinishing);
        // Activities built separately are not linked, so the editor's result code and intent are
        // handed to MainActivity by hand, after which the day row shows the new caption.
        shadowOf(main).receiveResult(editing, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("早午餐", ((TextView) row(days, 0).findViewById(R.id.tv_content)).getText().toString());
        // Reading the first page of day notes back from the API shows the edit was saved on the
        // server, not only on screen.
        assertEquals("早午餐", HttpUtil.getIntence().create().getSuijiDayList(session, 1, 10).execute()
                .body().getData().getList().get(0).getContent());
    }
}
