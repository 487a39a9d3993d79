/*
 * Drives the browsing of published works under Robolectric: the home grid, the recommend tab,
 * topic lists, the user's own works, and the full-screen work pages with their video player. Each
 * test signs in, publishes works through the backend, opens a screen, and then checks either what
 * the screen shows or the intent it started. Lists load asynchronously, so tests wait on adapter
 * counts with until. Paging is driven by scrolling the RecyclerView one page height at a time and
 * letting the main looper run. The player's state is read through reflection and compared with
 * StandardGSYVideoPlayer's state constants.
 */
package com.mivevan.yourdekan.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.ui.home.activity.NewHostRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.me.activity.MeProdActivity;
import com.mivevan.yourdekan.ui.recommend.activity.RecommendListActivity;
import com.mivevan.yourdekan.ui.topic.activity.LikeTopicDetailActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Accounts;
import backend.Works;

/**
 * Browsing works: the home page, the recommend feed, lists of works, playing videos.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends WorksCase {

    /**
     * The path of a picture file, joined to backend.url() whenever a picture work is published.
     */
    private static final String PICTURE = "media/w/1.jpg";

    /** The feed of a user who has published before: a first publisher gets the share offer over a held feed. */
    private MainActivity recommendTab() throws Exception {
        // Checking rb_for switches to the recommend tab; the wait ends only once the feed exists
        // and holds at least one work.
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb_for)).setChecked(true);
        until(() -> {
            RecyclerView feed = main.findViewById(R.id.rv_data);
            return feed != null && feed.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    private static int state(View player) throws Exception {
        // Returns the player's mCurrentState by reflection; getDeclaredField looks only at fields
        // declared on StandardGSYVideoPlayer itself.
        Field state = StandardGSYVideoPlayer.class.getDeclaredField("mCurrentState");
        state.setAccessible(true);
        return state.getInt(player);
    }

    @Test
    public void videoPlaysPausesWithTheScreenAndGoesOnAfterABlankTap() throws Exception {
        signIn(0);
        Works.Work video = publish(user("13800000002"), "晒晒我的宠物", "3", backend.url() + "media/w/cat.mp4");
        ActivityController<RecommendDetailActivity> screen = Robolectric.buildActivity(RecommendDetailActivity.class,
                new Intent().putExtra(ContantParmer.ID, video.bean.getId())).setup();
        View player = screen.get().findViewById(R.id.sv_play);
        until(() -> player.getVisibility() == View.VISIBLE);
        // Lets queued main-looper work run, so playback has started before its state is read.
        idle();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, state(player));
        // Pausing the activity must pause the player.
        screen.pause();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, state(player));
        // A click on the player's blank surface must resume playback.
        player.findViewById(R.id.surface_container).performClick();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, state(player));
    }

    @Test
    public void homePageShowsTheWorksAndOpensOne() throws Exception {
        signIn(0);
        Accounts.User bob = user("13800000002");
        publish(bob, "今天吃什么", "1", backend.url() + PICTURE);
        Works.Work second = publish(bob, "周末去哪儿", "1", backend.url() + PICTURE);
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView tiles = main.findViewById(R.id.home_pager);
        until(() -> tiles.getAdapter().getItemCount() == 2);
        // The newer of bob's two works comes first, so tile 0 must open second by its ID.
        row(tiles, 0).performClick();
        Intent next = started(main);
        assertEquals(RecommendDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second.bean.getId(), next.getLongExtra(ContantParmer.ID, 0));
    }

    @Test
    public void recommendTabShowsTheFeedAndAHotRoom() throws Exception {
        signIn(0);
        // A work of the user's own is published first, so the feed is not held back by the
        // first-publisher offer.
        publish(me, "我的第一条", "1", backend.url() + PICTURE);
        Works.Work work = publish(user("13800000002"), "今天吃什么", "1", backend.url() + PICTURE);
        MainActivity main = recommendTab();
        View room = main.findViewById(R.id.rl_hostRoom);
        until(() -> room.getVisibility() == View.VISIBLE);
        assertEquals("已有0人观赏", text(main, R.id.tv_hostNum));
        room.performClick();
        Intent next = started(main);
        assertEquals(NewHostRoomActivity.class.getName(), next.getComponent().getClassName());
        // The room is looked up among the backend's topics by its ID extra; its title is not one
        // published in this test.
        assertEquals("城市夜景", backend.works.topics.get(next.getLongExtra(ContantParmer.ID, 0)).bean.getTitle());
    }

    @Test
    public void swipeRightOnTheFeedListsTheSameTopicThenOffersToPostOne() throws Exception {
        signIn(0);
        publish(me, "我的第一条", "1", backend.url() + PICTURE);
        Accounts.User bob = user("13800000002");
        publish(bob, "今天吃什么", "1", backend.url() + PICTURE);
        publish(user("13800000003"), "周末去哪儿", "1", backend.url() + PICTURE);
        // Two works share the title 周末去哪儿, and newest is bob's second one; the topic list must
        // show both.
        Works.Work newest = publish(bob, "周末去哪儿", "1", backend.url() + PICTURE);
        MainActivity main = recommendTab();
        View edge = main.findViewById(R.id.view_left);
        long now = SystemClock.uptimeMillis();
        // A drag from x 5 to x 300 on the left edge view, sent as down, move and up with one
        // timestamp, is the swipe right that opens the topic list.
        edge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 500, 0));
        edge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 500, 0));
        edge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 500, 0));
        RecommendListActivity same = open(RecommendListActivity.class, started(main));
        assertEquals("#周末去哪儿", text(same, R.id.tv_titile));
        RecyclerView grid = same.findViewById(R.id.recycle);
        until(() -> grid.getAdapter().getItemCount() == 2);

        // The permission is granted so the button reaches the upload picker.
        grant(ContantParmer.PERSSION_VIDEO);
        same.findViewById(R.id.ll_bot).performClick();
        Intent pick = started(same);
        assertEquals(ShowUpLoadSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives publish type 2 and the topic's newest work as its data.
        assertEquals(2, pick.getIntExtra(ContantParmer.PUBLISH_TYPE, 0));
        assertEquals(newest.bean.getId(), ((MyWorkBean) pick.getSerializableExtra(ContantParmer.DATA)).getId());
    }

    @Test
    public void myWorksOpenFullScreenAtTheTappedOne() throws Exception {
        signIn(0);
        // Two URLs joined by a comma make one work of two pictures.
        publish(me, "今天吃什么", "1", backend.url() + PICTURE + "," + backend.url() + PICTURE);
        publish(me, "周末去哪儿", "1", backend.url() + PICTURE);
        MeProdActivity mine = open(MeProdActivity.class, new Intent());
        RecyclerView grid = mine.findViewById(R.id.recycle);
        until(() -> grid.getAdapter().getItemCount() == 2);
        row(grid, 1).performClick();
        Intent tapped = started(mine);
        // The tapped position, 1, is passed on so the full-screen pages open at that work.
        assertEquals(1, tapped.getIntExtra(ContantParmer.POSITION, 0));
        LikeTopicDetailActivity pages = open(LikeTopicDetailActivity.class, tapped);
        RecyclerView works = pages.findViewById(R.id.rv_data);
        until(() -> works.getAdapter().getItemCount() == 2);
        // iv_jubao is expected to be hidden on the user's own works.
        assertEquals(View.GONE, pages.findViewById(R.id.iv_jubao).getVisibility());
        // a work of two pictures shows the first one over its blurred copy
        assertEquals(View.VISIBLE, row(works, 1).findViewById(R.id.iv_icon).getVisibility());
    }

    /** My works page on below the last one shown, while its video plays on (10 a page, newest first). */
    @Test
    public void myNextWorksComeBelowWhileTheLastVideoPlaysOn() throws Exception {
        signIn(0);
        // Eleven videos fill a page of 10 with one left for the next page. Newest first, position
        // 9 is work i = 1, which like i = 0 has no like, while the rows above it hold one.
        for (int i = 0; i < 11; i++) {
            Works.Work work = publish(me, "第" + i + "条", "3", backend.url() + "media/w/" + i + ".mp4");
            if (i > 1) work.bean.setLikeCount(1);
        }
        LikeTopicDetailActivity pages = open(LikeTopicDetailActivity.class, new Intent().putExtra(ContantParmer.TYPE, 2));
        RecyclerView works = pages.findViewById(R.id.rv_data);
        until(() -> works.getAdapter().getItemCount() == 10);
        swipe(works, 9);
        // the last of the page has no likes, though its row was another's before
        assertEquals("", text(works.getLayoutManager().findViewByPosition(9), R.id.tv_zangNum));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, state(works.getLayoutManager().findViewByPosition(9).findViewById(R.id.sv_play)));
        // Reaching the last row loads the next page, bringing the count to 11.
        until(() -> works.getAdapter().getItemCount() == 11);
        swipe(works, 0);
        // Settling again after the load, the video at position 9 must still be playing.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, state(works.getLayoutManager().findViewByPosition(9).findViewById(R.id.sv_play)));
    }

    /** Swiped back to the first of a later page, the page before comes above it, and a like goes to the work shown. */
    @Test
    public void anEarlierPageComesAboveAndTheWorkShownIsTheOneLiked() throws Exception {
        signIn(10);
        Works.Work shown = null;
        // Twelve works, newest first: page 1 holds i = 11 down to 2, and page 2 holds i = 1 and 0,
        // so shown is the first work of page 2.
        for (int i = 0; i < 12; i++) {
            Works.Work work = publish(me, "第" + i + "条", "1", backend.url() + PICTURE);
            if (i == 1) shown = work;
        }
        LikeTopicDetailActivity pages = open(LikeTopicDetailActivity.class,
                new Intent().putExtra(ContantParmer.TYPE, 2).putExtra(ContantParmer.PAGE, 2));
        RecyclerView works = pages.findViewById(R.id.rv_data);
        until(() -> works.getAdapter().getItemCount() == 2);
        swipe(works, 1);
        swipe(works, -1);
        // Swiping back above the first row pulls the earlier page in above it: 10 + 2 = 12 rows.
        until(() -> works.getAdapter().getItemCount() == 12);
        swipe(works, 0);
        // The inserted page pushes the shown work to position 10; a like there must reach work i =
        // 1.
        View row = works.getLayoutManager().findViewByPosition(10);
        row.findViewById(R.id.ll_zan).performClick();
        toast("点赞成功");
        assertEquals(1, shown.bean.getLikeCount());
        assertEquals("1", text(row, R.id.tv_zangNum));
    }

    /** Swipes the full-screen pages by a number of them and lets the list settle. */
    private static void swipe(RecyclerView list, int pages) {
        // Scrolls by whole list heights because each page fills the list; two seconds of looper
        // time let the smooth scroll and any page load finish.
        list.smoothScrollBy(0, pages * list.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aTopicBearingSomeoneElsesNameIsLocked() throws Exception {
        signIn(0);
        Accounts.User bob = user("13800000002");
        Map<String, Object> map = new HashMap<>();
        map.put("title", "周末去哪儿");
        map.put("materialItype", "1");
        map.put("fileUrl", backend.url() + PICTURE);
        // Published straight through the HTTP API as bob, with userIdentity set to his nickname,
        // so the topic bears his name.
        map.put("userIdentity", bob.info.getNickName());
        MyWorkBean work = HttpUtil.getIntence().create()
                .publicTopic(backend.accounts.signIn(bob, null), map, "1").execute().body().getData();
        RecommendListActivity same = open(RecommendListActivity.class, new Intent().putExtra(ContantParmer.ID, work.getTopicId()));
        RecyclerView grid = same.findViewById(R.id.recycle);
        until(() -> grid.getAdapter().getItemCount() == 1);
        grant(ContantParmer.PERSSION_VIDEO);
        same.findViewById(R.id.ll_bot).performClick();
        // For another user's named topic, the upload button shows the lock toast and starts
        // nothing.
        toast("该话题已被锁定");
        assertNull(started(same));
    }
}
