/*
 * Drives the friend and QR-code screens under Robolectric against the in-process backend. Each
 * test seeds users and friendships on backend.social, then checks both what the views show and the
 * status the backend recorded. When another user must act first, as() switches identity, the call
 * goes through the shared presenter, await collects the reply by method name, and the test
 * switches back to me before opening any screen. The address book helpers wait for a row count,
 * read names and open a row's overflow menu, and card() fetches the user-info dialog once its
 * fragment exists. QR codes move between screens as PNG files, so a code one screen renders can be
 * picked from the album by the scanner.
 */
package com.mivevan.yourdekan.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivevan.yourdekan.App;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.mvp.presenter.ActivityPresenter;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;
import com.mivevan.yourdekan.ui.chat.fragment.ChatFragment1;
import com.mivevan.yourdekan.ui.chat.fragment.ChatFragment2;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.me.activity.MyQcCodeActivity;
import com.mivevan.yourdekan.ui.me.activity.UserInfoXiuActivity;
import com.mivevan.yourdekan.ui.topic.activity.AddressBookActivity;
import com.mivevan.yourdekan.ui.topic.activity.ChatDetailActivity;
import com.mivevan.yourdekan.ui.topic.activity.InviteFirendActivity;
import com.mivevan.yourdekan.ui.topic.activity.RecordNewActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanDetailActivity;
import com.mivevan.yourdekan.ui.topic.adapter.AddressBookAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.Md5Utils;
import com.mivevan.yourdekan.utils.ZxingUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import backend.Social;

/**
 * Friends and QR codes: the address book, requests, managing a friend, cards, adding, scanning and
 * showing codes, driven through the screens against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendTest extends SocialHarness {

    /**
     * Its view is a recorder, so replies are shown nowhere and are read back with await under the
     * presenter method's name, as getFriendRequest, getFriendsList and deleteFriend are below. It
     * acts for whichever user as() signed in last.
     */
    private final ActivityPresenter presenter = new ActivityPresenter(recorder(ActivityMvpView.class));

    /**
     * Creates the user and gives it the nickname the address book lists and searches. It then
     * befriends the user with me directly on the backend, so screens open with the friendship
     * already in place. The user is returned for its id or for acting as it.
     */
    private Accounts.User friend(String phone, String nickName) {
        Accounts.User friend = user(phone);
        friend.info.setNickName(nickName);
        backend.social.befriend(me, friend);
        return friend;
    }

    /**
     * Switches both the backend session and the cached user bean, so later presenter calls and
     * screens act as this user. Tests call as(me) again before opening screens meant for me.
     */
    private void as(Accounts.User user) {
        keepSession(backend.accounts.signIn(user, null));
        Contexts.setmUserBean(user.info);
    }

    private AddressBookActivity book() {
        return open(AddressBookActivity.class, null);
    }

    /**
     * Waits until the adapter holds exactly count items, then returns the list. Item 0 is the
     * new-requests header (row 0 nests rv_newFirend), so two friends give 3, as in the first test,
     * and a book with no friends gives 1.
     */
    private RecyclerView rows(Activity book, int count) throws InterruptedException {
        RecyclerView list = book.findViewById(R.id.rv_lianxi);
        until(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Positions count the header as 0, so the first friend is at 1.
     */
    private String name(RecyclerView list, int pos) {
        return text(at(list, pos), R.id.tv_name);
    }

    /**
     * The overflow opens as a dialog, and the entry is found in its ll_list by its label, so item
     * must match the shown text exactly.
     */
    private void menu(RecyclerView list, int pos, String item) throws InterruptedException {
        row(list, pos).findViewById(R.id.iv_more).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_list), item);
    }

    /**
     * With two friends the book has three items. The Latin nickname lands at 1, ahead of the
     * Chinese one at 2. A search keeps the header and the one match, and a search that matches
     * nobody shows ll_kong.
     */
    @Test
    public void theAddressBookListsFriendsByInitialAndSearchesThem() throws Exception {
        friend("13800000002", "张三");
        friend("13800000003", "lily");
        AddressBookActivity book = book();
        RecyclerView list = rows(book, 3);
        // the screen loads the list twice (again after the new requests); a late answer would end the search
        settle();
        assertEquals("lily", name(list, 1));
        assertEquals("张三", name(list, 2));

        EditText search = book.findViewById(R.id.ed_content);
        // The query runs through the editor's IME_ACTION_SEARCH callback, the way the keyboard's
        // search key would fire it.
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The header plus one match gives 2, and the match moves to position 1.
        rows(book, 2);
        assertEquals("张三", name(list, 1));
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> book.findViewById(R.id.ll_kong).getVisibility() == View.VISIBLE);
    }

    /**
     * The other user sends a request with a remark while signed in as itself. The book is then
     * opened as me, where the request appears inside the header row.
     */
    @Test
    public void acceptingAFriendRequestMakesUsFriends() throws Exception {
        Accounts.User other = user("13800000002");
        as(other);
        presenter.getFriendRequest(id(me), "我是张三");
        await("getFriendRequest");
        as(me);
        AddressBookActivity book = book();
        // The book's only item is the header, and its nested request list is waited on separately
        // because it fills on its own.
        RecyclerView requests = row(rows(book, 1), 0).findViewById(R.id.rv_newFirend);
        until(() -> requests.getAdapter().getItemCount() == 1);
        assertEquals("我是张三", ((TextView) row(requests, 0).findViewById(R.id.tv_friendRemark)).getText().toString());
        // Accepting takes two clicks: tv_config on the request row, then tv_config on the
        // confirmation dialog it raises.
        row(requests, 0).findViewById(R.id.tv_config).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        toast("已同意");
        // After the toast the book reloads to the header plus the sender, listed under the
        // sender's nickname.
        assertEquals(other.info.getNickName(), name(rows(book, 2), 1));
        // The status is read with the sender's id first, so the backend's record of the request is
        // checked, not only the screen.
        assertEquals("2", backend.social.status(id(other), id(me)));
    }

    /**
     * Reaches the address book embedded in the chat tab. rb_two selects the tab, and page 1 of
     * ChatFragment1's pager is ChatFragment2, whose view holds the same rv_lianxi list. Block,
     * unblock, remark and delete all go through the row's overflow menu.
     */
    @Test
    public void aFriendIsBlockedUnblockedRemarkedAndDeletedOnTheChatTab() throws Exception {
        Accounts.User friend = friend("13800000002", "张三");
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_two)).setChecked(true);
        ((ViewPager) fragment(main, ChatFragment1.class).getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        View book = fragment(main, ChatFragment2.class).getView();
        RecyclerView list = book.findViewById(R.id.rv_lianxi);
        until(() -> list.getAdapter().getItemCount() == 2);
        // After blocking, the adapter row's status is polled because the list reloads after the
        // toast. The backend is checked from the friend's side with status(friend, me).
        menu(list, 1, "拉黑");
        toast("拉黑成功");
        until(() -> "6".equals(((AddressBookAdapter) list.getAdapter()).getChoseData(1).getIstatus()));
        assertEquals("7", backend.social.status(id(friend), id(me)));
        menu(list, 1, "取消拉黑");
        toast("已取消拉黑");
        // Unblocking brings the backend status back to the value a fresh friendship has after
        // acceptance in acceptingAFriendRequestMakesUsFriends.
        assertEquals("2", backend.social.status(id(friend), id(me)));

        // Changing the remark makes main start UserInfoXiuActivity for a result.
        menu(list, 1, "修改备注");
        UserInfoXiuActivity remark = next(main, UserInfoXiuActivity.class);
        ((EditText) remark.findViewById(R.id.ed_content)).setText("老张");
        remark.findViewById(R.id.rightText).performClick();
        toast("修改成功");
        // Robolectric does not pass results between activities on its own, so the editor's result
        // code and intent are handed to main under the intent main started. Only then does row 1
        // show the new remark.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        until(() -> "老张".equals(name(list, 1)));

        // Deletion is confirmed in a dialog. With no friend left, kv_view is shown in place of the
        // rows.
        menu(list, 1, "删除好友");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        toast("删除成功");
        until(() -> book.findViewById(R.id.kv_view).getVisibility() == View.VISIBLE);
        assertEquals("5", backend.social.status(id(friend), id(me)));
    }

    /**
     * Tapping a friend's avatar opens the UserInfoDialogFragment card. The test waits for
     * tv_liao's friend label before reading the name and signature, then clicks it to start
     * RecordNewActivity for that friend.
     */
    @Test
    public void aFriendsCardShowsTheRemarkAndOpensAPrivateVideo() throws Exception {
        Accounts.User friend = friend("13800000002", "张三");
        // The signature is set before the book opens, so the card's tv_des has it to show.
        friend.info.setPersonSign("今天也要开心");
        AddressBookActivity book = book();
        // Row 1 is the friend; row 0 is the requests header.
        row(rows(book, 2), 1).findViewById(R.id.iv_icon).performClick();
        Dialog card = card(book);
        TextView chat = card.findViewById(R.id.tv_liao);
        until(() -> "与他单聊".equals(chat.getText().toString()));
        assertEquals("张三", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("今天也要开心", ((TextView) card.findViewById(R.id.tv_des)).getText().toString());
        chat.performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(RecordNewActivity.class.getName(), next.getComponent().getClassName());
        // getLongExtra falls back to 0 when the extra is absent, so a missing id fails this check.
        assertEquals(id(friend), next.getLongExtra(ContantParmer.FRIENDBOOKID, 0));
    }

    /**
     * ScanDetailActivity is opened directly with the target's id, the way a scan would open it.
     * Once the profile's nickname shows, the greeting is sent, the screen finishes, and the
     * backend holds a request from me.
     */
    @Test
    public void addingAFriendSendsARequestWithAGreeting() throws Exception {
        Accounts.User other = user("13800000002");
        other.info.setNickName("李四");
        ScanDetailActivity add = open(ScanDetailActivity.class,
                new Intent(App.mContext, ScanDetailActivity.class).putExtra(ContantParmer.ID, id(other)));
        // The nickname is waited for so that the send happens on a loaded profile.
        until(() -> "李四".equals(text(add, R.id.tv_name)));
        ((EditText) add.findViewById(R.id.ed_content)).setText("一起拍视频吧");
        add.findViewById(R.id.tv_send).performClick();
        toast("好友申请已发送");
        assertTrue(add.isFinishing());
        // The status is read from me toward the other user, the direction the request was sent in.
        assertEquals("1", backend.social.status(id(me), id(other)));
    }

    /**
     * The other user's own code is rendered while signed in as them and saved as a PNG. Signed in
     * as me, the test picks it from the album on the scanner, which must forward to adding that
     * user.
     */
    @Test
    public void aFriendsCodePickedFromTheAlbumOpensAddFriend() throws Exception {
        Accounts.User other = user("13800000002");
        as(other);
        // The bitmap comes from iv_code's drawable while the session is the other user's, so it
        // encodes that user.
        String code = png(((BitmapDrawable) ((ImageView) open(MyQcCodeActivity.class, null).findViewById(R.id.iv_code)).getDrawable()).getBitmap());
        as(me);
        // a first use: the camera is asked for, and granted
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ContantParmer.PERSSION_VIDEO);
        ScanActivity scan = open(ScanActivity.class, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Denying first makes the scanner ask for the permission on start. The request is then
        // granted and replayed with a fresh int array, whose zeros all equal PERMISSION_GRANTED.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // rightText is the album entry on the scan screen; the PNG path is then handed over with
        // pick.
        scan.findViewById(R.id.rightText).performClick();
        pick(scan, code);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanDetailActivity.class.getName(), next.getComponent().getClassName());
        // A friend code forwards with the user id under ID, the same extra the add-friend tests
        // open ScanDetailActivity with.
        assertEquals(id(other), next.getLongExtra(ContantParmer.ID, 0));
    }

    /**
     * Builds a web login code by hand: the page address plus the current time, signed with
     * Md5Utils.hashKey, appended as sign, and drawn 300 by 300 by ZxingUtils. The scan is started
     * for a result from the chat tab's plus popup, and main authorises the web side once it is
     * given the scanner's result.
     */
    @Test
    public void aWebCodeScannedFromTheChatTabAuthorisesTheWebSide() throws Exception {
        String page = "https://web.example/login?time=" + System.currentTimeMillis();
        String sign = Md5Utils.hashKey(page);
        String code = png(ZxingUtils.createQRImage(page + "&sign=" + sign, 300, 300, null));
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_two)).setChecked(true);
        fragment(main, ChatFragment1.class).getView().findViewById(R.id.jiahao_btn).performClick();
        // The popup is found as the application's latest PopupWindow, and its entry is chosen by
        // label.
        tap((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "扫一扫");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // A negative request code makes the start act as a plain startActivity with no result, so
        // this check shows main is waiting for the scan.
        assertTrue("started for its result", started.requestCode >= 0);
        Intent opened = started.intent;
        // The scanner is opened with main's own intent, so it carries whatever main put in it.
        ScanActivity scan = open(ScanActivity.class, opened);
        scan.findViewById(R.id.rightText).performClick();
        pick(scan, code);
        assertTrue(scan.isFinishing());
        // The scanner finishes itself, and its result is delivered to main by hand, keyed by the
        // same intent.
        shadowOf(main).receiveResult(opened, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        toast("授权成功");
        // webLogins is keyed by the sign, so the hash computed above finds the entry, which must
        // hold my id.
        assertEquals(Long.valueOf(id(me)), backend.social.webLogins.get(sign));
    }

    /**
     * The storage permission is granted first so that saving runs without a prompt. The shown code
     * must decode to text that carries the app prefix and my id as a JSON field.
     */
    @Test
    public void myCodeCarriesMyIdAndIsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContantParmer.PERSSION_KEEP);
        MyQcCodeActivity mine = open(MyQcCodeActivity.class, null);
        Bitmap code = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        String text = ZxingUtils.decodeQR(code).getText();
        assertTrue(text, text.startsWith("http://app.appurl.me/APP_ID?data=") && text.contains("\"id\":" + id(me)));
        mine.findViewById(R.id.tv_save).performClick();
        // Saving answers after a delay, so the main looper is advanced one virtual second before
        // the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String saved = ShadowToast.getTextOfLatestToast();
        // The toast starts with four characters and a full-width colon, then gives the saved path.
        // So substring(5) is the path, and that file must not be empty.
        assertTrue(saved, saved.startsWith("保存成功：") && new File(saved.substring(5)).length() > 0);
    }

    /**
     * The first tv_wx click only starts drawing and saving the poster. Sharing is tried on the
     * second click, which fails because WeChat is not installed under test.
     */
    @Test
    public void theInvitePosterIsSavedBeforeItIsShared() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContantParmer.PERSSION_KEEP);
        InviteFirendActivity invite = open(InviteFirendActivity.class, null);
        invite.findViewById(R.id.tv_wx).performClick();
        // The first click itself toasts nothing.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // the poster is drawn 300 ms after the start, once Glide has the avatar, and told 1 s after
        until(() -> {
            // Each poll advances virtual time by 100 ms, so the 300 ms draw and the 1 s notice
            // from the comment above take about thirteen polls. String.valueOf turns a missing
            // toast into "null" instead of throwing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功：");
        });
        Bitmap code = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        String text = ZxingUtils.decodeQR(code).getText();
        // The poster carries the same code as MyQcCodeActivity: my id after the app prefix.
        assertTrue(text, text.startsWith("http://app.appurl.me/APP_ID?data=") && text.contains("\"id\":" + id(me)));
        invite.findViewById(R.id.tv_wx).performClick();
        toast("您还未安装微信客户端！");
    }

    @Test
    public void aFriendWhoDeletedMeClosesOurChatAndIsExplainedOnTheCard() throws Exception {
        Accounts.User friend = friend("13800000002", "张三");
        Social.Talk chat = backend.social.talk(id(friend), id(me));
        Social.Material video = backend.social.post(chat, id(friend), "3", backend.url() + "media/c/1.mp4",
                backend.url() + "media/c/1.png");
        as(friend);
        // Page 1 with up to 100 entries and an empty filter returns the friend's whole list, whose
        // only entry is me. deleteFriend takes that entry's id.
        presenter.getFriendsList(1, 100, "");
        FriendsBean mine = ((BaseModel<BasePageModel<FriendsBean>>) await("getFriendsList")[0]).getData().getList().get(0);
        presenter.deleteFriend(mine.getId());
        await("deleteFriend");
        as(me);

        ChatDetailActivity detail = open(ChatDetailActivity.class,
                new Intent(App.mContext, ChatDetailActivity.class).putExtra(ContantParmer.ID, video.id));
        RecyclerView members = detail.findViewById(R.id.rv_icon);
        // Two members: the friend who posted, and me.
        until(() -> members.getAdapter().getItemCount() == 2);
        detail.findViewById(R.id.iv_zang).performClick();
        toast("聊天已经关闭");
        // Member row 0 opens the same UserInfoDialogFragment card the address book uses.
        row(members, 0).performClick();
        Dialog card = card(detail);
        until(() -> "与他单聊".equals(((TextView) card.findViewById(R.id.tv_liao)).getText().toString()));
        card.findViewById(R.id.tv_liao).performClick();
        toast("您已被对方删除");
    }

    /**
     * Both refusals come from tv_send on ScanDetailActivity: one for my own id and one for an
     * existing friend. The second screen stays open, unlike after a sent request, which finishes
     * it.
     */
    @Test
    public void aRequestToMyselfOrToAFriendIsRefused() throws Exception {
        Accounts.User friend = friend("13800000002", "张三");
        ScanDetailActivity self = open(ScanDetailActivity.class,
                new Intent(App.mContext, ScanDetailActivity.class).putExtra(ContantParmer.ID, id(me)));
        self.findViewById(R.id.tv_send).performClick();
        toast("不能添加自己为好友");
        ScanDetailActivity again = open(ScanDetailActivity.class,
                new Intent(App.mContext, ScanDetailActivity.class).putExtra(ContantParmer.ID, id(friend)));
        again.findViewById(R.id.tv_send).performClick();
        toast("对方已是您的好友");
        assertTrue(!again.isFinishing());
    }

    /**
     * The dialog fragment is looked up by its tag and waited for, since the tap that shows it may
     * commit it later. getDialog is read only once the fragment exists.
     */
    private Dialog card(FragmentActivity activity) throws InterruptedException {
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("userinfodialogfragment") != null);
        return ((UserInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userinfodialogfragment")).getDialog();
    }

    /** A picture in the album: the bitmap's pixels as a PNG file (Bitmap.compress draws none here). */
    private String png(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels with stride w into an image of the same size and type. A 300 by
        // 300 code gives 90000 ints, laid out row by row.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        // Naming by nanoTime stops several codes in one test from overwriting each other.
        File file = tmp.newFile(System.nanoTime() + ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }
}
