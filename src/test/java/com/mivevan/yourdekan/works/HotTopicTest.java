/*
 * Tests the hot topic room screen, NewHostRoomActivity, against the in-process backend that
 * WorksCase sets up. Each test signs in and opens the room of the topic titled 城市夜景 through
 * room(), which waits until the title has loaded. It then acts through views, dialogs or direct
 * HTTP calls, while until() polls for the screen to catch up. The cases cover the room's header
 * and work list, a visitor shown when another user fetches the topic, text and sticker comments,
 * and publishing a work into the room through the picker and PublishActivity.
 */
package com.mivevan.yourdekan.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommentBean;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.ui.home.activity.NewHostRoomActivity;
import com.mivevan.yourdekan.ui.topic.activity.PublishActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.Works;

/**
 * Hot topic rooms: the room, its live comments and visitors, joining it with a work.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTopicTest extends WorksCase {

    /**
     * Finds the topic by title among the backend's topics on every call; get() throws if the topic
     * is not seeded, which fails the test at once.
     */
    private long nightTopic() {
        return backend.works.topics.values().stream().filter(t -> t.bean.getTitle().equals("城市夜景"))
                .findFirst().get().bean.getId();
    }

    private NewHostRoomActivity room() throws Exception {
        NewHostRoomActivity room = open(NewHostRoomActivity.class, new Intent().putExtra(ContantParmer.ID, nightTopic()));
        TextView title = room.findViewById(R.id.tv_title);
        // Waiting for a non-empty title lets the room's first load finish before the test acts on
        // it.
        until(() -> title.getText().length() > 0);
        return room;
    }

    @Test
    public void roomShowsTheTopicItsWorksAndWhoComesIn() throws Exception {
        signIn(0);
        publish(user("13800000002"), "城市夜景", "1", backend.url() + "media/w/night.jpg");
        NewHostRoomActivity room = room();
        assertEquals("#城市夜景", text(room, R.id.tv_title));
        assertEquals("夜景摄影征集中", text(room, R.id.tv_adver));
        RecyclerView works = room.findViewById(R.id.rv_data);
        until(() -> works.getAdapter().getItemCount() == 1);
        View card = row(works, 0);
        // The like counter's row must end within the card's height, so it is not cut off at the
        // bottom edge.
        assertTrue(((View) card.findViewById(R.id.tv_likeCount).getParent()).getBottom() <= card.getHeight());

        Accounts.User carol = user("13800000003");
        // Another user fetching the topic detail with its own session is what the room reports as
        // someone coming in. Three seconds of looper time then let the notice reach the screen
        // before ll_man is polled.
        HttpUtil.getIntence().create().getLightTopicDetail(backend.accounts.signIn(carol, null), nightTopic()).execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        until(() -> room.findViewById(R.id.ll_man).getVisibility() == View.VISIBLE);
        assertEquals(carol.info.getNickName(), text(room, R.id.tv_enterMan));
    }

    @Test
    public void commentAndStickerAppearInTheRoom() throws Exception {
        signIn(0);
        // the stickers are not cached yet: the room fetches them first, and the dialog still has its text field
        Contexts.setImgList(null);
        NewHostRoomActivity room = room();
        room.findViewById(R.id.tv_content).performClick();
        // Once the sticker list is cached again, the fetch has happened and the dialog can be
        // inspected.
        until(() -> Contexts.getImgList() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_edit).getVisibility());
        ((EditText) dialog.findViewById(R.id.ed_content)).setText("太美了");
        dialog.findViewById(R.id.tv_send).performClick();
        RecyclerView comments = room.findViewById(R.id.rv_comment);
        until(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("太美了", ((TextView) row(comments, 0).findViewById(R.id.right_comment)).getText().toString());

        room.findViewById(R.id.iv_pic).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(1).performClick();
        until(() -> comments.getAdapter().getItemCount() == 2);
        CommentBean sticker = backend.works.topics.get(nightTopic()).comments.get(1);
        assertEquals("2", sticker.getItype());
        assertEquals(backend.url() + "media/emotion/2.gif", sticker.getContent());
    }

    @Test
    public void publishingIntoTheRoomLightsItWithMyWork() throws Exception {
        signIn(0);
        gallery(picture());
        grant(ContantParmer.PERSSION_VIDEO);
        // MainActivity is opened first because, as in PublishTest, it runs the publish pipeline
        // that PublishActivity's send depends on.
        open(MainActivity.class, new Intent());
        NewHostRoomActivity room = room();
        room.findViewById(R.id.ll_hotScore).performClick();
        Intent picking = started(room);
        // Tapping ll_hotScore starts the picker with PUBLISH_TYPE 22, and the topic field and
        // topicId checks below show that this path carries the room's topic through.
        assertEquals(22, picking.getIntExtra(ContantParmer.PUBLISH_TYPE, 0));
        ShowUpLoadSelectActivity pick = photos(picking);
        // Row 1 holds the picture put into the gallery, and clicking it goes straight on to the
        // publish screen.
        row(pick.findViewById(R.id.rv_upload), 1).performClick();
        PublishActivity publish = open(PublishActivity.class, started(pick));
        EditText topic = publish.findViewById(R.id.ed_topic);
        assertEquals("城市夜景", topic.getText().toString());
        // The topic arrives filled in from the room and cannot take focus, so the user cannot
        // change it.
        assertFalse(topic.isFocusable());
        publish.findViewById(R.id.tv_send).performClick();
        RecyclerView works = room.findViewById(R.id.rv_data);
        until(() -> works.getAdapter().getItemCount() == 1);
        Works.Work mine = backend.works.works.get(0);
        // The new work is the first one in the backend and carries both the room's topic id and
        // the signed-in user.
        assertEquals(nightTopic(), mine.bean.getTopicId());
        assertEquals(me.info.getId(), mine.bean.getUser().getId());
    }
}
