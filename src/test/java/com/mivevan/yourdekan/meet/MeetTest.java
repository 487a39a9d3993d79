/*
 * Drives the meet screens end to end with three accounts, where the app is signed in as me and bob
 * and carol act through the Retrofit API with sessions from as(). A meet forms in the backend when
 * someone publishes a same-topic work into another's topic, or when an invitation around a work is
 * accepted. meet(), last() and accepted() read that state back from backend.meets. Each test opens
 * screens with the intents the previous screen started, clicks rows and buttons, and checks both
 * the text shown and what the backend stored. Media picking goes through PictureSelector, whose
 * double-tap guard is reset before each test.
 */
package com.mivevan.yourdekan.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.tools.DoubleUtils;
import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.http.RetrofitApi;
import com.mivevan.yourdekan.mvp.presenter.ActivityPresenter;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;
import com.mivevan.yourdekan.ui.home.activity.*;
import com.mivevan.yourdekan.ui.me.activity.YaoQinActivity;
import com.mivevan.yourdekan.ui.me.activity.YaoQinMeActivity;
import com.mivevan.yourdekan.ui.me.fragment.MeJoinMeetFragment;
import com.mivevan.yourdekan.ui.me.fragment.MeMeetFragment;
import com.mivevan.yourdekan.ui.topic.activity.NewMeetActivity;
import com.mivevan.yourdekan.ui.topic.activity.PublishActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanDetailActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Accounts;
import backend.Meets;
import backend.Works;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Meets on their screens: rooms, diaries, people, invitations, shaking, the home strip and the Me tab.
 * Others act through the server as their own apps would.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetTest extends Harness {

    /**
     * This path under the backend's address is the fileUrl of every work published here.
     */
    private static final String PICTURE = "media/w/1.jpg";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Accounts.User me, bob, carol;
    private RetrofitApi api;

    @Before
    public void signIn() throws Exception {
        // cos.bucket.dir points at a fresh temporary folder, so whatever is written there starts
        // empty for each test and is removed with it.
        System.setProperty("cos.bucket.dir", tmp.newFolder("bucket").getPath());
        me = backend.accounts.add("13800000001", "123456");
        bob = backend.accounts.add("13800000002", "123456");
        carol = backend.accounts.add("13800000003", "123456");
        // Only my session is kept by the app; the others sign in afresh through as() each time
        // they act.
        keepSession(backend.accounts.signIn(me, null));
        Contexts.setmUserBean(me.info);
        // Camera and gallery permissions are granted up front, so pickers open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContantParmer.PERSSION_VIDEO);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContantParmer.PERSSION_PHOTO);
        // PictureSelector ignores a picker opened within 800 ms of the last one, as a double tap
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static and private, so it is reached by reflection. Setting it to 0 puts
        // the last click far in the past.
        last.setLong(null, 0);
        // One API instance serves all calls, and the session goes in with each call, so it can act
        // as any user.
        api = HttpUtil.getIntence().create();
    }

    private String as(Accounts.User who) {
        // Each call signs who in again and returns a session string, which the API calls take as
        // their first argument.
        return backend.accounts.signIn(who, null);
    }

    /** A new public work of who's; with same, a same-topic work of its topic (publicTopic/2) sent to range. */
    private Works.Work publish(Accounts.User who, Works.Work same, String range) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("title", "周末去哪儿");
        map.put("materialItype", "1");
        map.put("fileUrl", backend.url() + PICTURE);
        // sendRange is passed as given: 1 is used for public works, and 3 in the first test keeps
        // carol's work hidden from a watcher.
        map.put("sendRange", range);
        // A same-topic work carries the topic id of same, not its work id.
        if (same != null) map.put("id", same.bean.getTopicId());
        // Type 1 makes a new topic and type 2 a work in an existing topic. The returned id is
        // looked up in the backend.
        long id = api.publicTopic(as(who), map, same == null ? "1" : "2").execute().body().getData().getId();
        return backend.works.work(id);
    }

    private Meets.Meet meet() {
        // Takes the first stored meet, so it is meaningful only while the backend holds a single
        // meet.
        return backend.meets.meets.values().iterator().next();
    }

    /** The meet formed when to accepts from's invitation around from's new work. */
    private Meets.Meet accepted(Accounts.User from, Accounts.User to) throws Exception {
        Works.Work work = publish(from, null, "1");
        // The invitee's user id is sent as a string. The invite becomes the newest one, which is
        // the one answer picks up.
        api.getYQMeet(as(from), to.info.getId() + "", work.bean.getId(), 0).execute();
        answer(to, 2);
        // The meet is looked up by the meetId the backend wrote onto the accepted invite.
        return backend.meets.meets.get(last().meetId);
    }

    private BaseModel answer(Accounts.User who, int istatus) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Always answers the newest invite, whoever it was sent to, so callers must answer right
        // after the invite is created.
        map.put("id", last().id);
        map.put("istatus", istatus);
        return api.getSateJoinMeet(as(who), map).execute().body();
    }

    private Meets.Invite last() {
        // Throws IndexOutOfBoundsException when no invite exists, since the index is then -1.
        return backend.meets.invites.get(backend.meets.invites.size() - 1);
    }

    private Intent room(Meets.Meet meet) {
        // These are the extras the app's own rows put on a room intent, TYPE "1" among them, as
        // later assertions show.
        return new Intent().putExtra(ContantParmer.ID, meet.id).putExtra(ContantParmer.TYPE, "1");
    }

    @Test
    public void homeStripOpensAMeetWhereAWatcherSeesOnlyItsPublicPart() throws Exception {
        Works.Work first = publish(bob, null, "1");
        // carol's same-topic work forms the meet with bob, and range 3 keeps it out of a watcher's
        // view.
        publish(carol, first, "3");
        Meets.Meet meet = meet();
        // authItype 1 and 2 give one public and one hidden diary, both written by bob.
        for (int auth = 1; auth <= 2; auth++) {
            Map<String, Object> diary = new HashMap<>();
            diary.put("chanceMeet", Map.of("id", meet.id));
            diary.put("content", "日志" + auth);
            diary.put("authItype", auth);
            api.getPublicChanceMeetDaily(as(bob), diary).execute();
        }
        MainActivity main = open(MainActivity.class, new Intent());
        View strip = row(main.findViewById(R.id.recycler_meet), 0);
        // The strip counts bob and carol as the two who met.
        assertEquals("2人相遇", text(strip, R.id.meet_porson));
        strip.performClick();
        Intent next = opens(main, MeetRoomActivity.class);
        assertEquals(meet.id, next.getLongExtra(ContantParmer.ID, 0));

        MeetRoomActivity room = open(MeetRoomActivity.class, next);
        TextView hidden = room.findViewById(R.id.tv_tishi);
        until(() -> hidden.getVisibility() == View.VISIBLE);
        assertEquals("此话题还有1个作品和1个日志被隐藏，只有相遇者方可查看", hidden.getText().toString());
        assertEquals("围观相遇", text(room, R.id.tv_back));
        assertEquals("#周末去哪儿", text(room, R.id.tv_title));
        // Only bob's public work is listed, and only diary 1 appears under it.
        until(() -> ((RecyclerView) room.findViewById(R.id.rv_data)).getAdapter().getItemCount() == 1);
        assertEquals("日志1", text(row(room.findViewById(R.id.rv_comment), 0), R.id.tv_content));
        assertEquals(View.GONE, room.findViewById(R.id.ll_state).getVisibility());
    }

    @Test
    public void aMemberWritesADiaryWithAPhoto() throws Exception {
        publish(me, publish(bob, null, "1"), "1");
        MeetRoomActivity room = open(MeetRoomActivity.class, room(meet()));
        until(() -> room.findViewById(R.id.ll_state).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.tv_rizhi).performClick();
        Intent write = opens(room, PublishMeetLogAcitvity.class);
        PublishMeetLogAcitvity log = open(PublishMeetLogAcitvity.class, write);
        // Publishing is refused twice, in order: first for empty content, then for a missing
        // audience.
        log.findViewById(R.id.tv_publish).performClick();
        assertEquals("说说你的想法", ShadowToast.getTextOfLatestToast());
        ((EditText) log.findViewById(R.id.ed_content)).setText("今天很开心");
        log.findViewById(R.id.tv_publish).performClick();
        assertEquals("请选择发布方式", ShadowToast.getTextOfLatestToast());
        // tv_set opens a popup whose second child picks the 参与者 audience, which is stored as
        // authItype "2".
        log.findViewById(R.id.tv_set).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(1).performClick();
        assertEquals("参与者", text(log, R.id.tv_set));
        // ll_add opens a dialog whose first list entry starts the picker, and pick answers it with
        // the photo's path.
        log.findViewById(R.id.ll_add).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(0).performClick();
        File photo = tmp.newFile("photo.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        pick(log, photo.getPath());
        log.findViewById(R.id.tv_publish).performClick();
        // The log screen finishes once the diary is stored, so the backend is read only after
        // that.
        until(log::isFinishing);

        Map<String, Object> diary = meet().diaries.get(0);
        assertEquals("今天很开心", diary.get("content"));
        assertEquals("2", diary.get("authItype"));
        // files is checked only for the Android/ part of the stored path.
        assertTrue(((String) diary.get("files")).contains("Android/"));
        // Returning RESULT_OK for the write intent makes the room reload, so the new diary becomes
        // row 0.
        shadowOf(room).receiveResult(write, Activity.RESULT_OK, new Intent());
        assertEquals("今天很开心", text(row(room.findViewById(R.id.rv_comment), 0), R.id.tv_content));
    }

    @Test
    public void aMemberSeesWhoIsInTheMeetAndTurnsToAStranger() throws Exception {
        Works.Work first = publish(bob, null, "1");
        // bob, me and carol all publish into one topic and form a meet of three; only bob becomes
        // my friend.
        publish(me, first, "1");
        publish(carol, first, "1");
        backend.social.befriend(me, bob);
        MeetRoomActivity room = open(MeetRoomActivity.class, room(meet()));
        // Waiting for 相遇房间 makes sure the room loaded as a member before the people count is
        // clicked.
        until(() -> "相遇房间".equals(text(room, R.id.tv_back)));
        room.findViewById(R.id.tv_manCount).performClick();
        MeetPeopleAcitvity people = open(MeetPeopleAcitvity.class, opens(room, MeetPeopleAcitvity.class));
        until(() -> "共3人参与".equals(text(people, R.id.tv_manCount)));
        RecyclerView list = people.findViewById(R.id.recycle);
        // Row 0 offers 私聊 and row 1 hides its button. carol, in row 2 and not my friend, gets a
        // button that opens her detail by user id.
        assertEquals("私聊", text(row(list, 0), R.id.tv_config));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_config).getVisibility());
        assertEquals(carol.info.getNickName(), text(row(list, 2), R.id.tv_name));
        row(list, 2).findViewById(R.id.tv_config).performClick();
        assertEquals(carol.info.getId(), opens(people, ScanDetailActivity.class).getLongExtra(ContantParmer.ID, 0));
    }

    @Test
    public void theAuthorInvitesAFriendAndSomeoneFoundBySearchToMeetAroundTheWork() throws Exception {
        Works.Work work = publish(me, null, "1");
        // With two friends, the friend picker later lists exactly two.
        backend.social.befriend(me, bob);
        backend.social.befriend(me, carol);
        RecommendDetailActivity detail = open(RecommendDetailActivity.class,
                new Intent().putExtra(ContantParmer.ID, work.bean.getId()));
        // ll_bot_type shows once the detail has loaded my own work, and tv_meet in it leads to the
        // invite screen.
        until(() -> detail.findViewById(R.id.ll_bot_type).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_meet).performClick();
        YaoQinMeetActivity invite = open(YaoQinMeetActivity.class, opens(detail, YaoQinMeetActivity.class));

        invite.findViewById(R.id.ll_txlx).performClick();
        TxlSelectActivity friends = open(TxlSelectActivity.class, opens(invite, TxlSelectActivity.class));
        RecyclerView list = friends.findViewById(R.id.recycle);
        until(() -> list.getAdapter().getItemCount() == 2);
        // iv_state ticks the first friend, and confirming sends the invite and closes the picker.
        row(list, 0).findViewById(R.id.iv_state).performClick();
        friends.findViewById(R.id.tv_config).performClick();
        toast("邀请成功");
        assertTrue(friends.isFinishing());

        EditText search = invite.findViewById(R.id.ed_content);
        search.setText(carol.info.getNickName());
        // Sending IME_ACTION_SEARCH from the field, as the keyboard's search key does, opens the
        // results screen for the nickname.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchReultActivity found = open(SearchReultActivity.class, opens(invite, SearchReultActivity.class));
        RecyclerView results = found.findViewById(R.id.recycle);
        row(results, 0).findViewById(R.id.iv_state).performClick();
        found.findViewById(R.id.tv_config).performClick();
        until(found::isFinishing);

        // Both paths create an invite around the same work, still at istatus "1", and carol's
        // invite is made last.
        assertEquals(2, backend.meets.invites.size());
        for (Meets.Invite i : backend.meets.invites) {
            assertEquals(work.bean.getId(), i.workId);
            assertEquals("1", i.istatus);
        }
        assertEquals(carol, last().to);
    }

    @Test
    public void shakingFindsWhoShookMeanwhileAndInvitesThem() throws Exception {
        // me and carol already share a meet. bob's list call records him as having shaken, so the
        // shake can find him.
        Meets.Meet meet = accepted(me, carol);
        api.getYaoyiyaoList(as(bob), bob.info.getId(), 0).execute();
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // The accelerometer is added before the screen opens, so the screen can find it and listen
        // to it.
        sensors.addSensor(accelerometer);
        YaoYiYaoActivity shake = open(YaoYiYaoActivity.class, new Intent().putExtra(ContantParmer.MEETID, meet.id));
        // Two readings 100 ms apart jump from 0 to 60 on every axis, which is the change the
        // screen treats as a shake.
        for (float g : new float[]{0, 60}) {
            Thread.sleep(100);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{g, g, g}).build());
        }
        // One second of main-looper time lets the screen's delayed work run and the result list
        // fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView found = shake.findViewById(R.id.rv_list);
        assertEquals(bob.info.getNickName(), text(row(found, 0), R.id.tv_name));
        row(found, 0).findViewById(R.id.iv_state).performClick();
        shake.findViewById(R.id.tv_config).performClick();
        toast("邀请成功");
        // The invite goes to bob and points at the existing meet rather than a new one.
        assertEquals(bob, last().to);
        assertEquals(meet.id, last().meetId);
    }

    @Test
    public void theInvitedAcceptsThenPublishesAWorkIntoTheMeet() throws Exception {
        Works.Work work = publish(bob, null, "1");
        api.getYQMeet(as(bob), me.info.getId() + "", work.bean.getId(), 0).execute();
        open(MainActivity.class, new Intent());
        YaoQinMeActivity invites = open(YaoQinMeActivity.class, new Intent());
        RecyclerView list = invites.findViewById(R.id.recycle);
        assertEquals(bob.info.getNickName() + "的邀请", text(row(list, 0), R.id.tv_name));
        // tv_js accepts the invite. The row then shows tv_fzp, and the backend holds the meet
        // whose id the invite carries.
        row(list, 0).findViewById(R.id.tv_js).performClick();
        toast("已接受");
        until(() -> at(list, 0).findViewById(R.id.tv_fzp).getVisibility() == View.VISIBLE);
        Meets.Meet meet = meet();
        assertEquals(meet.id, last().meetId);

        row(list, 0).findViewById(R.id.tv_fzp).performClick();
        File video = tmp.newFile("v.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        // A frame is registered for the video path, so a thumbnail can be read from the file
        // through the media retriever.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        pick(invites, video.getPath());
        Intent publish = opens(invites, PublishActivity.class);
        // PublishActivity gets the invite id as CHANCEMEETID, which is how the new work is sent
        // into the meet.
        assertEquals(last().id, publish.getLongExtra(ContantParmer.CHANCEMEETID, 0));
        open(PublishActivity.class, publish).findViewById(R.id.tv_send).performClick();
        // Sending places my video as the meet's second work, in the topic of bob's work.
        until(() -> meet.works.size() == 2);
        assertEquals(me.info.getId(), meet.works.get(1).bean.getUser().getId());
        assertEquals(work.bean.getTopicId(), meet.works.get(1).bean.getTopicId());
    }

    @Test
    public void theInviterSeesTheAnswersAndInvitesAgainWhoHasNotAnswered() throws Exception {
        Meets.Meet meet = accepted(me, carol);
        // me invites bob around the meet's first work, and bob fetches his invitation list without
        // answering.
        api.getYQMeet(as(me), bob.info.getId() + "", meet.works.get(0).bean.getId(), 0).execute();
        api.getJoinMeMeetList(as(bob), 1, 10).execute();
        // bob also invites me around a new work of his own.
        api.getYQMeet(as(bob), me.info.getId() + "", publish(bob, null, "1").bean.getId(), 0).execute();
        YaoQinActivity sent = open(YaoQinActivity.class, new Intent());
        // The wait for tv_num to read 1 makes sure the screen has loaded before its rows are read.
        until(() -> "1".equals(text(sent, R.id.tv_num)));
        RecyclerView list = sent.findViewById(R.id.recycle);
        View toBob = row(list, 0), toCarol = row(list, 1);
        assertEquals(bob.info.getNickName(), text(toBob, R.id.tv_name));
        assertEquals("已添加", text(toCarol, R.id.tv_state));
        // carol accepted, so her row reads 已添加; bob has not answered, so his row offers 再次邀请.
        assertEquals("再次邀请", text(toBob, R.id.tv_state));
        toBob.findViewById(R.id.tv_state).performClick();
        toast("已再次邀请");
        // The re-invite shows up as one unread inviteChanceMeet notice for bob in the backend.
        assertEquals(1, (int) backend.messages.unread.get("inviteChanceMeet").apply(bob));

        // Row 1, carol's accepted invite, opens the meet's room with TYPE "1".
        row(list, 1).performClick();
        Intent next = opens(sent, MeetRoomActivity.class);
        assertEquals(meet.id, next.getLongExtra(ContantParmer.ID, 0));
        assertEquals("1", next.getStringExtra(ContantParmer.TYPE));
    }

    @Test
    public void latestEncountersShowTheNewMeetUntilItsRoomIsOpened() throws Exception {
        // bob publishes into my topic, which forms a meet and leaves me one unread itype6 notice.
        publish(bob, publish(me, null, "1"), "1");
        assertEquals(1, (int) backend.messages.unread.get("itype6").apply(me));
        NewMeetActivity latest = open(NewMeetActivity.class, new Intent());
        View encounter = row(latest.findViewById(R.id.recycle), 0);
        assertEquals("1人与你相遇", text(encounter, R.id.tv_count));
        // A visible tv_state marks the encounter as new until its room is opened.
        assertEquals(View.VISIBLE, encounter.findViewById(R.id.tv_state).getVisibility());
        encounter.performClick();
        Intent opened = opens(latest, MeetRoomActivity.class);
        assertEquals("0", opened.getStringExtra(ContantParmer.ISSYSTEMROOM));
        MeetRoomActivity room = open(MeetRoomActivity.class, opened);
        // a meet I am in opens as its member sees it
        until(() -> "相遇房间".equals(text(room, R.id.tv_back)));
        // Opening the room sets my member state in the meet to "2" and clears the itype6 notice.
        until(() -> "2".equals(meet().members.get(me.info.getId())));
        assertEquals(0, (int) backend.messages.unread.get("itype6").apply(me));
    }

    @Test
    public void theMeTabListsTheMeetsIMadeAndTheOnesIJoined() throws Exception {
        Meets.Meet mine = accepted(me, carol);
        publish(me, publish(bob, null, "1"), "1");
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb_fiv)).setChecked(true);
        fragment(main, MeJoinMeetFragment.class);
        View made = row(fragment(main, MeMeetFragment.class).getView().findViewById(R.id.recycle), 0);
        assertEquals("邀ta偶遇", text(made, R.id.tv_state));
        made.findViewById(R.id.tv_state).performClick();
        assertEquals(mine.id, opens(main, YaoQinMeetActivity.class).getLongExtra(ContantParmer.MEETID, 0));
        made.performClick();
        Intent myRoom = opens(main, MeetRoomActivity.class);
        assertEquals(mine.id, myRoom.getLongExtra(ContantParmer.ID, 0));
        assertEquals("1", myRoom.getStringExtra(ContantParmer.TYPE));

        ((ViewPager) main.findViewById(R.id.vp_meet)).setCurrentItem(1);
        View joined = row(fragment(main, MeJoinMeetFragment.class).getView().findViewById(R.id.recycle), 0);
        assertEquals("进入房间", text(joined, R.id.tv_state));
        joined.performClick();
        Intent room = opens(main, MeetRoomActivity.class);
        assertEquals("1", room.getStringExtra(ContantParmer.TYPE));
        assertEquals("0", room.getStringExtra(ContantParmer.ISSYSTEMROOM));
        assertTrue(room.getLongExtra(ContantParmer.ID, 0) != mine.id);
    }

    @Test
    public void withNoMeetOfMyOwnTheMeTabOffersToPublish() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb_fiv)).setChecked(true);
        View empty = fragment(main, MeMeetFragment.class).getView();
        // With no meet of my own, the list shows ll_error, and its tv_publish leads to the upload
        // choice screen.
        until(() -> empty.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.tv_publish).performClick();
        opens(main, ShowUpLoadSelectActivity.class);
    }

    @Test
    public void refusals() throws Exception {
        Meets.Meet meet = accepted(me, carol);
        // The presenter reports to a recording view, and await reads the BaseModel handed to the
        // named callback.
        ActivityPresenter presenter = new ActivityPresenter(recorder(ActivityMvpView.class));
        // The app's session switches to bob, who is in no meet, so his diary is refused.
        keepSession(as(bob));
        presenter.getPublicChanceMeetDaily(meet.id, "路过", null, 1);
        assertEquals("只有相遇者可以写日志", ((BaseModel) await("getPublicChanceMeetDaily")[0]).getMessage());
        // bob answering carol's invite finds no invite of his own.
        presenter.getSateJoinMeet(last().id, 3);
        assertEquals("邀请不存在", ((BaseModel) await("getSateJoinMeet")[0]).getMessage());
        // An empty invitee string is refused with a prompt to pick someone.
        presenter.getYQMeet("", 0, meet.id);
        assertEquals("请选择要邀请的人", ((BaseModel) await("getYQMeet")[0]).getMessage());
        // carol answering an invite she already accepted is refused.
        assertEquals("该邀请已处理", answer(carol, 3).getMessage());
        keepSession(as(me));
        // Back as me, re-inviting carol is refused because she has already answered.
        presenter.getMeJoinAgain(last().id);
        assertEquals("对方已处理该邀请", ((BaseModel) await("getMeJoinAgain")[0]).getMessage());
    }
}
