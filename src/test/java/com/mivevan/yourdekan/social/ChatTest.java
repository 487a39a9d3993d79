/*
 * Runs the chat screens end to end under Robolectric against the in-process backend inherited from
 * SocialHarness, with me as the signed-in user. Each test seeds users, friendships, talks and
 * materials through backend.social, opens a screen, then drives it with clicks, editor actions and
 * raw touch events. Loads and uploads finish asynchronously, so every check of a list, the danmu
 * or a backend record is wrapped in until, and success or refusal is read from toast. The private
 * helpers build the shared fixture: a friend's video material in a two-member talk, its detail
 * screen, the comment dialog and the live danmu texts.
 */
package com.mivevan.yourdekan.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivevan.yourdekan.App;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.chat.activity.ChatActivity;
import com.mivevan.yourdekan.ui.chat.activity.ChatListActivity;
import com.mivevan.yourdekan.ui.chat.fragment.ChatFragment1;
import com.mivevan.yourdekan.ui.chat.fragment.ChatFragment2;
import com.mivevan.yourdekan.ui.chat.fragment.ChatFragment4;
import com.mivevan.yourdekan.ui.home.activity.SearchReultActivity;
import com.mivevan.yourdekan.ui.home.activity.TxlSelectActivity;
import com.mivevan.yourdekan.ui.home.adapter.TxlxSelectAdapter;
import com.mivevan.yourdekan.ui.topic.activity.ChatDetailActivity;
import com.mivevan.yourdekan.ui.topic.activity.QunTalkActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.view.MYBarrageView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.Social;

/**
 * Chats: the chat list, a chat's materials and replies, a material with its danmu, votes, group chats,
 * invitations and private videos, driven through the screens against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends SocialHarness {

    /**
     * Path under the backend url where uploaded files land; a reply's video and its cover must
     * both sit under it.
     */
    private static final String COS = "cos/Android/";

    @Test
    public void chatListPutsCustomerServiceOnTopAndCountsUnread() throws Exception {
        Accounts.User friend = user("13800000002");
        // The talk made with id 0 is the one expected in the top list; the friend's talk, holding
        // one unread material, is expected in the bottom list with a count of 1.
        Social.Talk service = backend.social.talk(0, id(me));
        Social.Talk chat = backend.social.talk(id(friend), id(me));
        backend.social.post(chat, id(friend), "3", backend.url() + "media/c/1.mp4", backend.url() + "media/c/1.png");
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_two)).setChecked(true);
        ChatFragment4 page = fragment(main, ChatFragment4.class);
        RecyclerView top = page.getView().findViewById(R.id.recycle_one);
        RecyclerView bottom = page.getView().findViewById(R.id.recycle_two);
        // Both lists fill asynchronously, so rows are read only after each holds exactly one item.
        until(() -> top.getAdapter().getItemCount() == 1 && bottom.getAdapter().getItemCount() == 1);
        assertEquals("1", ((TextView) row(bottom, 0).findViewById(R.id.tv_count)).getText().toString());

        // A top-row tap must open ChatListActivity on the id-0 talk, and a bottom-row tap must
        // open ChatActivity.
        row(top, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(service.id, next.getLongExtra(ContantParmer.ID, 0));
        row(bottom, 0).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChatsMaterialsAndAVideoReplyThroughThePublishPipeline() throws Exception {
        Social.Talk service = backend.social.talk(0, id(me));
        backend.social.post(service, 0, "3", backend.url() + "media/c/1.mp4", backend.url() + "media/c/1.png");
        main();
        // Type 0 together with the talk id opens the list on the id-0 talk.
        ChatListActivity chat = open(ChatListActivity.class, new Intent(App.mContext, ChatListActivity.class)
                .putExtra(ContantParmer.TYPE, 0).putExtra(ContantParmer.ID, service.id));
        RecyclerView list = chat.findViewById(R.id.recycle);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("(2)", text(chat, R.id.tv_num));

        // The publish icon on the material row starts the video pick; pick supplies the video and
        // the upload ends with the success toast.
        row(list, 0).findViewById(R.id.iv_publish).performClick();
        pick(chat, video());
        toast("发送成功");
        // The reply is appended after the seeded material, so it sits at index 1; its file names
        // are generated, so only the prefix and the extension are checked.
        assertEquals(2, service.materials.size());
        Social.Material reply = service.materials.get(1);
        assertEquals(id(me), reply.userId);
        assertTrue(reply.fileUrl, reply.fileUrl.startsWith(backend.url() + COS) && reply.fileUrl.endsWith(".mp4"));
        assertTrue(reply.converUrl, reply.converUrl.startsWith(backend.url() + COS)
                && reply.converUrl.endsWith(".png"));
    }

    @Test
    public void aMaterialShowsItsMembersVotesAndDanmuAndIsMarkedRead() throws Exception {
        Social.Material video = friendsVideo(user("13800000002"));
        // The vote and the comment are seeded before the screen opens, so its first load must show
        // the count 1 and the comment in the danmu.
        video.votes.put(video.userId, "1");
        video.comments.add(Collections.singletonMap("content", "好看"));
        ChatDetailActivity screen = detail(video);
        RecyclerView members = screen.findViewById(R.id.rv_icon);
        // Two members, the friend and me, match the two ids the talk was built from.
        until(() -> members.getAdapter().getItemCount() == 2 && danmu(screen).contains("好看"));
        assertEquals("1，赞", text(screen, R.id.tv_zangNum));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sv_play).getVisibility());
        // The read mark is recorded only after the material loads, so it is awaited separately.
        until(() -> video.readers.contains(id(me)));
    }

    @Test
    public void aDanmuCommentIsPaidInGoldAndRunsInTheDanmu() throws Exception {
        // Starting with 5 gold and ending with 3 shows that one danmu comment costs 2 here; the
        // comment is stored with the colour #FFFFFF.
        me.info.setGoldCount(5);
        Social.Material video = friendsVideo(user("13800000002"));
        ChatDetailActivity screen = detail(video);
        screen.findViewById(R.id.tv_danmu).performClick();
        send("拍得真好");
        toast("发送成功");
        until(() -> danmu(screen).contains("拍得真好"));
        assertEquals(3, me.info.getGoldCount());
        assertEquals("#FFFFFF", video.comments.get(0).get("colorCode"));
    }

    @Test
    public void aLikeIsPaidInGoldAndIsTheOnlyVote() throws Exception {
        // With exactly 1 gold the like costs all of it, leaving 0 and a vote of "1" under my id;
        // the dislike that follows is refused, because each user gets one vote.
        me.info.setGoldCount(1);
        Social.Material video = friendsVideo(user("13800000002"));
        ChatDetailActivity screen = detail(video);
        until(() -> !text(screen, R.id.tv_zangNum).isEmpty());
        screen.findViewById(R.id.iv_zang).performClick();
        toast("点赞成功");
        assertEquals("1，赞", text(screen, R.id.tv_zangNum));
        assertEquals("1", video.votes.get(id(me)));
        assertEquals(0, me.info.getGoldCount());
        screen.findViewById(R.id.iv_cai).performClick();
        toast("您已经点过赞或点过踩");
    }

    @Test
    public void withoutGoldADanmuOrAVoteIsRefusedWith407AndTheRechargeRules() throws Exception {
        Social.Material video = friendsVideo(user("13800000002"));
        ChatDetailActivity screen = detail(video);
        // The refusal dialog lists recharge options from the price list held in Contexts, so the
        // test waits for it to load before voting; three rows are expected.
        until(() -> Contexts.getPriceList() != null && !text(screen, R.id.tv_zangNum).isEmpty());
        screen.findViewById(R.id.iv_cai).performClick();
        toast("金币不足，请先充值");
        assertEquals(3, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildCount());
        screen.findViewById(R.id.tv_danmu).performClick();
        send("拍得真好");
        // The second refusal dialog is shown asynchronously after send, so the test polls until
        // the latest dialog again has a three-row list.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_list) instanceof ViewGroup
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildCount() == 3);
        // Neither refused action reached the backend.
        assertTrue(video.votes.isEmpty() && video.comments.isEmpty());
    }

    @Test
    public void aGroupChatStartsWithTheChosenFriendsAndAVideo() throws Exception {
        Accounts.User a = user("13800000002"), b = user("13800000003");
        backend.social.befriend(me, a);
        backend.social.befriend(me, b);
        // The main screen is kept as a running controller so the return intent can be delivered to
        // it through newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        QunTalkActivity group = open(QunTalkActivity.class, null);
        RecyclerView list = group.findViewById(R.id.recycle);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Choosing rows 0 and 1 must give a talk whose members are me first, then a and b in row
        // order.
        row(list, 0).findViewById(R.id.iv_state).performClick();
        row(list, 1).findViewById(R.id.iv_state).performClick();
        group.findViewById(R.id.tv_config).performClick();
        pick(group, video());
        toast("发送成功");
        Social.Talk talk = backend.social.talksOf(id(me)).get(0);
        assertEquals(Arrays.asList(id(me), id(a), id(b)), talk.members);
        assertEquals(1, talk.materials.size());
        assertTrue(group.isFinishing());
        // back to the chat tab of the running main screen, not a second one that would publish the next video again
        Intent back = shadowOf(group).getNextStartedActivity();
        // The singleTask launch mode of the target is what lets the return reuse the running main
        // screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, group.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        main.newIntent(back);
        assertTrue(((RadioButton) main.get().findViewById(R.id.rb_two)).isChecked());
    }

    @Test
    public void aChosenFriendCanBeDroppedAtTheGroupLimit() throws Exception {
        // Eight friends are made, 13800000010 through 13800000017. Clicking all eight chooses
        // seven and refuses the eighth with the limit toast; dropping row 6 then leaves 6 chosen.
        for (int i = 10; i < 18; i++) backend.social.befriend(me, user("138000000" + i));
        QunTalkActivity group = open(QunTalkActivity.class, null);
        RecyclerView list = group.findViewById(R.id.recycle);
        until(() -> list.getAdapter().getItemCount() == 8);
        for (int i = 0; i < 8; i++) row(list, i).findViewById(R.id.iv_state).performClick();
        toast("聊天最多7人");
        row(list, 6).findViewById(R.id.iv_state).performClick();
        assertEquals(6, ((TxlxSelectAdapter) list.getAdapter()).getChoseCount());
    }

    @Test
    public void aFriendFoundBySearchIsInvitedIntoTheChatOfTheMaterial() throws Exception {
        Accounts.User other = user("13800000003");
        backend.social.befriend(me, other);
        Social.Material video = friendsVideo(user("13800000002"));
        ChatDetailActivity screen = detail(video);
        RecyclerView members = screen.findViewById(R.id.rv_icon);
        until(() -> members.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.iv_add).performClick();
        TxlSelectActivity select = next(screen, TxlSelectActivity.class);
        RecyclerView friends = select.findViewById(R.id.recycle);
        // Two rows: the friend added here and the poster of the video.
        until(() -> friends.getAdapter().getItemCount() == 2);
        EditText search = select.findViewById(R.id.ed_content);
        // "0003" matches only the other friend's number, and the IME search action opens the
        // result screen.
        search.setText("0003");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchReultActivity found = next(select, SearchReultActivity.class);
        RecyclerView list = found.findViewById(R.id.recycle);
        until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.iv_state).performClick();
        found.findViewById(R.id.tv_config).performClick();
        toast("邀请成功");
        // The invitation puts the material into a talk of the invited friend.
        assertTrue(backend.social.talksOf(id(other)).get(0).materials.contains(video));
    }

    @Test
    public void aPrivateVideoToAFriendFromTheAddressBook() throws Exception {
        Accounts.User friend = user("13800000002");
        backend.social.befriend(me, friend);
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_two)).setChecked(true);
        ((ViewPager) fragment(main, ChatFragment1.class).getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView book = fragment(main, ChatFragment2.class).getView().findViewById(R.id.rv_lianxi);
        until(() -> book.getAdapter().getItemCount() == 2);
        row(book, 1).findViewById(R.id.iv_more).performClick();
        // tap chooses the row of the dialog list whose label is the given text.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_list), "发视频");
        pick(main, video());
        toast("发送成功");
        Social.Talk talk = backend.social.talksOf(id(friend)).get(0);
        // The private video creates a new two-member talk, with me first and as the poster.
        assertEquals(Arrays.asList(id(me), id(friend)), talk.members);
        assertEquals(id(me), talk.materials.get(0).userId);
    }

    @Test
    public void theCarouselShowsEachChatsLatestMaterialWithItsDanmu() throws Exception {
        Accounts.User a = user("13800000002");
        Social.Material first = friendsVideo(a);
        // A second talk built from three ids gets a newer material, whose comment is seeded before
        // the screens load.
        Social.Talk group = backend.social.talk(id(a), id(me), 0);
        Social.Material latest = backend.social.post(group, id(a), "3", backend.url() + "media/c/2.mp4",
                backend.url() + "media/c/2.png");
        latest.comments.add(Collections.singletonMap("content", "热闹"));
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_two)).setChecked(true);
        RecyclerView list = fragment(main, ChatFragment4.class).getView().findViewById(R.id.recycle_two);
        until(() -> list.getAdapter().getItemCount() == 1);
        // the older chat is tapped: the carousel opens on it, not on the newest
        row(list, 0).performClick();
        ChatActivity carousel = next(main, ChatActivity.class);
        RecyclerView chats = carousel.findViewById(R.id.rv_chatlist);
        RecyclerView members = carousel.findViewById(R.id.rv_icon);
        // The carousel lists both talks, opens on the older one with its two members, and marks
        // that material read.
        until(() -> chats.getAdapter().getItemCount() == 2 && members.getAdapter().getItemCount() == 2 && first.readers.contains(id(me)));
        assertEquals("2", text(carousel, R.id.tv_chatnum));
        row(chats, 0).performClick();
        // Switching to row 0 shows the newer talk's three members and its comment, and marks that
        // material read.
        until(() -> members.getAdapter().getItemCount() == 3 && danmu(carousel).contains("热闹") && latest.readers.contains(id(me)));
    }

    @Test
    public void pullingPastTheLastPageOfChatsKeepsTheListOnReturn() throws Exception {
        backend.social.talk(id(user("13800000002")), id(me));
        // A controller is used so that pause and resume can later make the page reload.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) controller.get().findViewById(R.id.rb_two)).setChecked(true);
        View page = fragment(controller.get(), ChatFragment4.class).getView();
        RecyclerView bottom = page.findViewById(R.id.recycle_two);
        until(() -> bottom.getAdapter().getItemCount() == 1);
        // The only page is already loaded, so the pull finds nothing more; a talk added afterwards
        // must still appear after resume, showing the list reloads from the start.
        pullUp(page);
        toast("没有更多数据了");
        backend.social.talk(id(user("13800000003")), id(me));
        controller.pause().resume();
        until(() -> bottom.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theNextPageOfChatsIsAddedBelowTheFirst() throws Exception {
        // Eleven talks: the first page shows 10 and one pull adds the 11th below them.
        for (int i = 10; i < 21; i++) backend.social.talk(id(user("138000000" + i)), id(me));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) controller.get().findViewById(R.id.rb_two)).setChecked(true);
        View page = fragment(controller.get(), ChatFragment4.class).getView();
        RecyclerView bottom = page.findViewById(R.id.recycle_two);
        until(() -> bottom.getAdapter().getItemCount() == 10);
        pullUp(page);
        until(() -> bottom.getAdapter().getItemCount() == 11);
    }

    /** A drag up past the end of the chats page, which asks for its next page. */
    private static void pullUp(View page) {
        View refresh = page.findViewById(R.id.refreshLayout);
        // A press at y 2000 followed by a release at y 0 makes a drag upward of 2000 pixels, with
        // both event times and the meta state at 0.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 2000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Befriends, builds a two-member talk with the friend listed first, and posts one video
     * material by the friend with type "3".
     */
    private Social.Material friendsVideo(Accounts.User friend) {
        backend.social.befriend(me, friend);
        Social.Talk chat = backend.social.talk(id(friend), id(me));
        return backend.social.post(chat, id(friend), "3", backend.url() + "media/c/1.mp4",
                backend.url() + "media/c/1.png");
    }

    private ChatDetailActivity detail(Social.Material material) {
        // The detail screen reads the material id from the ID extra.
        return open(ChatDetailActivity.class, new Intent(App.mContext, ChatDetailActivity.class).putExtra(ContantParmer.ID, material.id));
    }

    private void send(String text) {
        // The comment dialog opened by the last click is the latest dialog; it is filled and sent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_content)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    /** The texts running in the screen's danmu layer. */
    @SuppressWarnings("unchecked")
    private static List<String> danmu(Activity activity) {
        try {
            // The danmu texts are held in a private field, reached by reflection; a reflection
            // failure is turned into an AssertionError so the test fails plainly.
            Field texts = MYBarrageView.class.getDeclaredField("texts");
            texts.setAccessible(true);
            return (List<String>) texts.get(activity.findViewById(R.id.danmu));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
