package com.mivevan.yourdekan.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.ui.topic.activity.PublishActivity;
import com.mivevan.yourdekan.ui.topic.activity.ReportActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShareActivity;
import com.mivevan.yourdekan.ui.topic.activity.VideoShareActivity;
import com.mivevan.yourdekan.utils.ContantParmer;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import backend.Social;
import backend.Works;

/**
 * Reacting to a work: its detail, likes, comments, reports, shares, forwarding into a chat, reposting.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactTest extends WorksCase {

    private RecommendDetailActivity detail(Works.Work work) throws Exception {
        RecommendDetailActivity detail = open(RecommendDetailActivity.class,
                new Intent().putExtra(ContantParmer.ID, work.bean.getId()));
        TextView name = detail.findViewById(R.id.tv_name);
        until(() -> name.getText().length() > 0);
        return detail;
    }

    private Works.Work bobsWork() throws Exception {
        return publish(user("13800000002"), "周末去哪儿", "1", backend.url() + "media/w/1.jpg");
    }

    private ShareActivity share(Works.Work work) throws Exception {
        RecommendDetailActivity detail = detail(work);
        detail.findViewById(R.id.ll_share).performClick();
        return open(ShareActivity.class, started(detail));
    }

    @Test
    public void detailShowsTheWorkWithItsTopicCountsAndLatestComments() throws Exception {
        signIn(0);
        Works.Work work = bobsWork();
        work.bean.setLikeCount(3);
        Accounts.User carol = user("13800000003");
        carol.info.setGoldCount(2);
        Map<String, Object> comment = new HashMap<>();
        comment.put("work", Collections.singletonMap("id", work.bean.getId()));
        comment.put("content", "拍得真好");
        comment.put("itype", 1);
        HttpUtil.getIntence().create().workcomment(backend.accounts.signIn(carol, null), comment).execute();
        RecommendDetailActivity detail = detail(work);
        assertEquals("#周末去哪儿", text(detail, R.id.tv_name));
        assertEquals("3", text(detail, R.id.tv_zangNum));
        assertEquals("1", text(detail, R.id.tv_pinNum));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rv_comment).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_jubao).getVisibility());
    }

    @Test
    public void likeCostsGoldAndLocksBothButtons() throws Exception {
        signIn(5);
        Works.Work work = bobsWork();
        RecommendDetailActivity detail = detail(work);
        detail.findViewById(R.id.ll_zan).performClick();
        toast("点赞成功");
        assertEquals("1", text(detail, R.id.tv_zangNum));
        assertEquals("真好看", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, work.bean.getLikeCount());
        assertEquals(4, me.info.getGoldCount());
        detail.findViewById(R.id.ll_cai).performClick();
        toast("您已经点过赞或点过踩");
    }

    @Test
    public void commentIsPostedAndShownInTheDetail() throws Exception {
        signIn(5);
        Works.Work work = bobsWork();
        RecommendDetailActivity detail = detail(work);
        detail.findViewById(R.id.ll_pin).performClick();
        // the sheet's first load of the comments comes in before the new one is sent
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.ed_content)).setText("拍得真好");
        sheet.findViewById(R.id.tv_send).performClick();
        RecyclerView list = sheet.findViewById(R.id.rv_comment);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("拍得真好", work.comments.get(0).get("content"));
        until(() -> detail.findViewById(R.id.rv_comment).getVisibility() == View.VISIBLE);
        assertEquals("1", text(detail, R.id.tv_pinNum));
        assertEquals(3, me.info.getGoldCount());
    }

    @Test
    public void withoutGoldCommentAndDislikeOfferARecharge() throws Exception {
        signIn(0);
        Works.Work work = bobsWork();
        RecommendDetailActivity detail = detail(work);
        detail.findViewById(R.id.ll_cai).performClick();
        toast("金币不足，请先充值");
        ShadowToast.reset();
        detail.findViewById(R.id.ll_pin).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.ed_content)).setText("拍得真好");
        sheet.findViewById(R.id.tv_send).performClick();
        toast("金币不足，请先充值");
        Dialog recharge = ShadowDialog.getLatestDialog();
        ((LinearLayout) recharge.findViewById(R.id.ll_list)).getChildAt(0).performClick();
        recharge.findViewById(R.id.tv_config).performClick();
        Intent next = started(detail);
        assertEquals(AddMoneryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getLongExtra(ContantParmer.ID, 0));
        assertEquals(0, work.bean.getHateCount());
        assertTrue(work.comments.isEmpty());
    }

    @Test
    public void reportIsSentWithItsType() throws Exception {
        signIn(0);
        Works.Work work = bobsWork();
        RecommendDetailActivity detail = detail(work);
        detail.findViewById(R.id.iv_jubao).performClick();
        ReportActivity report = open(ReportActivity.class, started(detail));
        TextView type = report.findViewById(R.id.tv_type);
        until(() -> {
            type.performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        LinearLayout kinds = ShadowDialog.getLatestDialog().findViewById(R.id.ll_list);
        kinds.getChildAt(3).performClick();
        assertEquals("垃圾广告", type.getText().toString());
        ((EditText) report.findViewById(R.id.ed_content)).setText("发广告");
        report.findViewById(R.id.rightText).performClick();
        until(report::isFinishing);
        toast("谢谢您的举报，我们会尽快处理");
        assertEquals("4", backend.works.reports.get(0).get("itype"));
        assertEquals((double) work.bean.getId(), backend.works.reports.get(0).get("targetId"));
    }

    @Test
    public void reportAndForwardSayWhatIsMissing() throws Exception {
        signIn(0);
        Works.Work work = bobsWork();
        ReportActivity report = open(ReportActivity.class, new Intent()
                .putExtra(ContantParmer.TYPE, 2).putExtra(ContantParmer.ID, work.bean.getId()));
        report.findViewById(R.id.rightText).performClick();
        toast("请输入举报描述");
        ((EditText) report.findViewById(R.id.ed_content)).setText("发广告");
        report.findViewById(R.id.rightText).performClick();
        toast("请选择举报类型");

        backend.social.talk(me.info.getId(), user("13800000003").info.getId());
        ShareActivity share = share(work);
        RecyclerView chats = share.findViewById(R.id.recycle);
        until(() -> chats.getAdapter().getItemCount() == 1);
        share.findViewById(R.id.rightText).performClick();
        toast("请选择分享");
        assertTrue(backend.works.reports.isEmpty());
    }

    @Test
    public void shareToWechatSaysItIsNotInstalledAndCountsTheShare() throws Exception {
        signIn(0);
        Works.Work work = publish(user("13800000002"), "周末去哪儿", "1", picture().getPath());
        ShareActivity share = share(work);
        grant(ContantParmer.PERSSION_KEEP);
        share.findViewById(R.id.ll_wx).performClick();
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return work.bean.getForwardCount() == 1;
        });
        toast("您还未安装微信客户端！");
        share.onBackPressed();
        assertEquals(1002, shadowOf(share).getResultCode());
        assertTrue(shadowOf(share).getResultIntent().getBooleanExtra(ContantParmer.STATE, false));
    }

    @Test
    public void forwardIntoAChatOfMine() throws Exception {
        signIn(0);
        Works.Work work = bobsWork();
        Social.Talk talk = backend.social.talk(me.info.getId(), user("13800000003").info.getId());
        ShareActivity share = share(work);
        RecyclerView chats = share.findViewById(R.id.recycle);
        until(() -> chats.getAdapter().getItemCount() == 1);
        row(chats, 0).findViewById(R.id.iv_select).performClick();
        share.findViewById(R.id.rightText).performClick();
        until(share::isFinishing);
        toast("分享成功");
        assertEquals(work.bean.getFileUrl(), talk.materials.get(0).fileUrl);
    }

    @Test
    public void repostWithACommentMakesItMyWork() throws Exception {
        signIn(5);
        Works.Work work = bobsWork();
        ShareActivity share = share(work);
        share.findViewById(R.id.ll_share).performClick();
        VideoShareActivity repost = open(VideoShareActivity.class, started(share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("周末去哪儿", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.ed_content)).setText("转给大家看看");
        dialog.findViewById(R.id.tv_send).performClick();
        until(() -> repost.isFinishing() && work.comments.size() == 1);
        Works.Work mine = backend.works.works.get(0);
        assertEquals(work.bean.getId(), mine.bean.getWorkId());
        assertEquals(me.info.getNickName(), mine.bean.getTopic().getUserIdentity());
        assertEquals(1, work.bean.getForwardCount());
        assertEquals("转给大家看看", work.comments.get(0).get("content"));
    }

    @Test
    public void firstPublishOffersToShareTheNewWork() throws Exception {
        signIn(0);
        gallery(picture());
        publish(user("13800000002"), "今天吃什么", "1", backend.url() + "media/w/1.jpg");
        MainActivity main = open(MainActivity.class, new Intent());
        for (int tab : new int[]{R.id.rb_for, R.id.rb_one, R.id.rb_for}) {
            ((RadioButton) main.findViewById(tab)).setChecked(true);
            idle();
        }
        until(() -> main.findViewById(R.id.ll_background).getVisibility() == View.VISIBLE);
        PublishBean picked = new PublishBean();
        picked.setFileUrl(Gallery.picture);
        picked.setMaterialItype("1");
        PublishActivity publish = open(PublishActivity.class, new Intent().putExtra(ContantParmer.DATA, picked));
        ((EditText) publish.findViewById(R.id.ed_topic)).setText("早餐");
        publish.findViewById(R.id.tv_send).performClick();
        until(() -> main.findViewById(R.id.ll_background).getVisibility() == View.GONE);
        LinearLayout channels = ShadowDialog.getLatestDialog().findViewById(R.id.ll_list);
        assertEquals("微信好友", ((TextView) channels.getChildAt(0)).getText().toString());
    }
}
