/*
 * Checks that what other users do through the server shows up on my message screens. This covers
 * likes and comments on my work and chat material, my topic being lit or closed, and the counts on
 * the Me tab and on user cards. Two accounts are signed in before each test; the app keeps only my
 * session, and bob's session calls the same Retrofit API as his app would. Helpers publish works,
 * comment, post chat materials and react to them. The screens are then opened and their rows
 * clicked to follow each notice to the screen it leads to.
 */
package com.mivevan.yourdekan.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.http.RetrofitApi;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.home.activity.NewHostRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.me.activity.MeHuDongActivity;
import com.mivevan.yourdekan.ui.me.activity.MeTopicActivity;
import com.mivevan.yourdekan.ui.me.activity.NewMessageActivity;
import com.mivevan.yourdekan.ui.me.activity.TopicObtainActivity;
import com.mivevan.yourdekan.ui.topic.activity.ChatDetailActivity;
import com.mivevan.yourdekan.ui.topic.activity.LikeTopicDetailActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import backend.Accounts;
import backend.Social;
import backend.Works;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What reaches me from the other parts: reactions to my works and chat materials as messages, my topics
 * lit up, my interactions and the counts of the user cards.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageLinksTest extends Harness {

    private Accounts.User me, bob;
    private String mine, bobs;

    @Before
    public void signIn() {
        me = backend.accounts.add("13800000001", "123456");
        bob = backend.accounts.add("13800000002", "123456");
        me.info.setGoldCount(10);
        bob.info.setGoldCount(10);
        // Both sessions are kept in fields: mine serves the app and my own API calls, and bobs
        // lets the test act as bob.
        mine = backend.accounts.signIn(me, null);
        bobs = backend.accounts.signIn(bob, null);
        keepSession(mine);
        // The app's user holder is set to me directly and the price list is cleared, so no screen
        // shows values left from another test.
        Contexts.setmUserBean(me.info);
        Contexts.setPriceList(null);
    }

    private static RetrofitApi api() {
        return HttpUtil.getIntence().create();
    }

    /** My unread likes as the server counts them. */
    private int unreadLikes() {
        try {
            // An IOException is rethrown unchecked, so the method declares no exception and can
            // sit inside a condition lambda.
            return api().getSelectMessagesCount(mine).execute().body().getData().getItype3();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Works.Work publish(String session, String title) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        // The work is a picture (materialItype 1) at a fileUrl under the backend's own address.
        // likeContent is the text the likes list later shows for this work.
        map.put("materialItype", "1");
        map.put("fileUrl", backend.url() + "media/w/1.jpg");
        map.put("likeContent", "真好看");
        // The "1" argument publishes a new topic. The returned id is looked up in the backend so
        // tests get the stored work.
        return backend.works.work(api().publicTopic(session, map, "1").execute().body().getData().getId());
    }

    private void comment(String session, Works.Work work) throws Exception {
        // The comment names its work through a nested id map, as the request body expects, and the
        // response is not checked.
        api().workcomment(session, Map.of("work", Map.of("id", work.bean.getId()), "content", "拍得真好", "itype", 1)).execute();
    }

    /** A picture the poster sends into a chat of bob and me. */
    private Social.Material chat(Accounts.User poster) {
        // The two users are made friends before the talk between them is looked up. poster decides
        // whose material it is, so chat(me) gives me a material that bob can react to.
        backend.social.befriend(me, bob);
        Social.Talk talk = backend.social.talk(bob.info.getId(), me.info.getId());
        return backend.social.post(talk, poster.info.getId(), "1", backend.url() + "media/c/1.jpg", null);
    }

    private void likeAndComment(String session, Social.Material material) throws Exception {
        // likeOrHate "1" sends a like, and the comment follows on the same material.
        api().getTalkHate(session, Map.of("id", material.id, "likeOrHate", "1")).execute();
        api().addTalkComment(session, Map.of("talkMaterial", Map.of("id", material.id), "content", "哈哈", "itype", "1")).execute();
    }

    /** The first row of the screen's list, once it shows. */
    private View row(View parent) throws InterruptedException {
        return row(parent.findViewById(R.id.recycle), 0);
    }

    /** The page of the pager swiped to, its first row shown. */
    private View tab(FragmentActivity a, int page) throws InterruptedException {
        ((ViewPager) a.findViewById(R.id.vp_page)).setCurrentItem(page);
        // Fragments are taken by index, so page numbers must match the order in which the pager's
        // fragments were added.
        View tab = a.getSupportFragmentManager().getFragments().get(page).getView();
        // row is called here only so the page's list has shown its first row before the page is
        // returned.
        row(tab);
        return tab;
    }

    private ActivityController<NewMessageActivity> centre() {
        // Each call builds and sets up a new message centre, so its counts are fetched fresh.
        return Robolectric.buildActivity(NewMessageActivity.class).setup();
    }

    @Test
    public void likesAndCommentsOnMyWorkAndMaterialAreMyMessages() throws Exception {
        Works.Work work = publish(mine, "周末去哪儿");
        // bob likes and comments on my work, then likes and comments on my chat material. That is
        // two likes and two comments in all, which the centre's badges count.
        api().getWorkLikeHate(bobs, work.bean.getId(), "1").execute();
        comment(bobs, work);
        Social.Material material = chat(me);
        likeAndComment(bobs, material);

        ActivityController<NewMessageActivity> controller = centre();
        NewMessageActivity centre = controller.get();
        View screen = centre.getWindow().getDecorView();
        until(() -> text(screen, R.id.tv_zanNum).equals("2") && text(screen, R.id.tv_likeCount).equals("2个"));
        assertEquals("2", text(screen, R.id.tv_pinNum));
        // tv_caiNum stays hidden because none of bob's reactions are counted under it.
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.tv_caiNum).getVisibility());
        centre.findViewById(R.id.ll_zan).performClick();
        // open() runs the intent the centre started, so the likes screen works on the same server
        // state.
        TopicObtainActivity likes = open(TopicObtainActivity.class, opens(centre, TopicObtainActivity.class));
        View works = tab(likes, 0);
        assertEquals(bob.info.getNickName(), text(row(works), R.id.tv_name));
        assertEquals("真好看", text(row(works), R.id.tv_content));
        row(works).performClick();
        Intent detail = opens(likes, RecommendDetailActivity.class);
        assertEquals(work.bean.getId(), detail.getLongExtra(ContantParmer.ID, 0));
        // Opening the detail screen as well is what marks the work's like as read; the chat row's
        // click does the same for the material.
        open(RecommendDetailActivity.class, detail);
        View chats = tab(likes, 1);
        assertEquals(bob.info.getNickName(), text(row(chats), R.id.tv_name));
        row(chats).performClick();
        assertEquals(material.id, opens(likes, ChatDetailActivity.class).getLongExtra(ContantParmer.ID, 0));
        // both reads reach the server (the detail screen's one is not awaited) before the centre comes back
        until(() -> unreadLikes() == 0);
        // Pausing and resuming makes the centre fetch its counts again. The like badge hides,
        // while the two comments stay unread.
        controller.pause().resume();
        until(() -> centre.findViewById(R.id.tv_zanNum).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_pinNum).getVisibility());
    }

    @Test
    public void myTopicLitUpOpensItsRoom() throws Exception {
        Works.Work work = publish(mine, "城南旧事");
        // light marks the topic of my work as lit, which the topic badge then counts as one.
        backend.notices.light(work.bean.getTopicId());
        ActivityController<NewMessageActivity> controller = centre();
        NewMessageActivity centre = controller.get();
        until(() -> text(centre.getWindow().getDecorView(), R.id.tv_topicNum).equals("1"));
        centre.findViewById(R.id.ll_topic).performClick();
        MeTopicActivity topics = open(MeTopicActivity.class, opens(centre, MeTopicActivity.class));
        View screen = topics.getWindow().getDecorView();
        assertEquals("#城南旧事", text(row(screen), R.id.tv_title));
        // Only the start of the label is checked, because it continues with the time the topic was
        // lit.
        assertTrue(text(row(screen), R.id.tv_topicOpen).startsWith("点亮20"));
        row(screen).performClick();
        // The row opens the host room by topic id, not by work id.
        assertEquals(work.bean.getTopicId(), opens(topics, NewHostRoomActivity.class).getLongExtra(ContantParmer.ID, 0));
        // Resuming refetches the counts, and having visited the topic list hides the badge.
        controller.pause().resume();
        until(() -> centre.findViewById(R.id.tv_topicNum).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aClosedRoomStaysShutAndMyOwnActsAreNoNews() throws Exception {
        Works.Work work = publish(mine, "城南旧事");
        // My own like on my own work must not count as a notice, hence 0个 and the hidden like
        // badge below.
        api().getWorkLikeHate(mine, work.bean.getId(), "1").execute();
        backend.notices.light(work.bean.getTopicId());
        // The topic is lit and then closed, so the list shows it under its closed label.
        backend.notices.close(work.bean.getTopicId());
        NewMessageActivity centre = centre().get();
        until(() -> text(centre.getWindow().getDecorView(), R.id.tv_likeCount).equals("0个"));
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.tv_zanNum).getVisibility());
        // The topic list is opened directly with no intent, without going through the centre.
        MeTopicActivity topics = open(MeTopicActivity.class, null);
        View screen = topics.getWindow().getDecorView();
        assertTrue(text(row(screen), R.id.tv_topicClose).startsWith("关闭20"));
        row(screen).performClick();
        // A closed room only shows a toast and starts nothing.
        assertEquals("该房间已关闭", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(topics).getNextStartedActivity());
    }

    @Test
    public void myInteractionsAndTheCountsOfCards() throws Exception {
        // getKeepSuiji saves one note with a picture, which gives 随记1; my publish below gives 发布1.
        api().getKeepSuiji(mine, Map.of("itype", 1, "fileUrl", backend.url() + "media/n/1.jpg")).execute();
        publish(mine, "城南旧事");
        api().getWorkLikeHate(mine, publish(bobs, "周末去哪儿").bean.getId(), "1").execute();
        Social.Material material = chat(bob);
        likeAndComment(mine, material);

        MainActivity main = open(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.rb_fiv)).setChecked(true);
        View tab = main.getWindow().getDecorView();
        // tv_huoNum exists only once the Me tab is built, so the null check comes before its text
        // is read.
        until(() -> main.findViewById(R.id.tv_huoNum) != null && text(tab, R.id.tv_huoNum).equals("互动2"));
        assertEquals("随记1", text(tab, R.id.tv_suiNum));
        assertEquals("发布1", text(tab, R.id.tv_pubNum));
        main.findViewById(R.id.tv_huoNum).performClick();
        MeHuDongActivity hudong = open(MeHuDongActivity.class, opens(main, MeHuDongActivity.class));
        View chats = tab(hudong, 0);
        // In my interactions, the chats row shows the material's like count, which is 1 from my
        // like.
        assertEquals("1", text(row(chats), R.id.tv_likeCount));
        row(chats).performClick();
        ChatDetailActivity chat = open(ChatDetailActivity.class, opens(hudong, ChatDetailActivity.class));
        RecyclerView members = chat.findViewById(R.id.rv_icon);
        until(() -> members.getAdapter().getItemCount() == 2);
        // The member list is measured and laid out by hand, so getChildAt(0) returns a view to
        // click.
        members.measure(0, 0);
        members.layout(0, 0, 1080, 200);
        members.getChildAt(0).performClick();
        until(() -> chat.getSupportFragmentManager().findFragmentByTag("userinfodialogfragment") != null);
        // The user card is the dialog of the fragment tagged userinfodialogfragment, and its
        // window holds the counts.
        View card = ((UserInfoDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("userinfodialogfragment"))
                .getDialog().getWindow().getDecorView();
        // The test waits for the card's counts to load: the clicked member has one published work
        // and no interactions.
        until(() -> text(card, R.id.tv_pubNum).equals("发布1"));
        assertEquals("互动0", text(card, R.id.tv_huoNum));
        row(tab(hudong, 1)).performClick();
        // Page 1 of my interactions leads to LikeTopicDetailActivity with TYPE 3.
        assertEquals(3, opens(hudong, LikeTopicDetailActivity.class).getIntExtra(ContantParmer.TYPE, 0));
    }
}
