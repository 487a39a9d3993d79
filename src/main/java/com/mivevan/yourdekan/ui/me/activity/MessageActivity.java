/*
 * Shows a message hub: one row per message category with a count badge, plus like, hate and
 * comment totals. initView binds the views and sends two requests, one time each. onResume asks
 * for the per-category counts again every time the screen comes back. Each response override fills
 * its TextViews; a non-200 code only shows the server message as a toast. Tapping a row opens that
 * category's screen, and three rows share TopicObtainActivity with different TYPE extras.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.NumberTypeBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.topic.activity.NewMeetActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.view.record.NumberUtils;

/**
 * 消息通知
 */
public class MessageActivity extends BaseMVPActivity {

    private LinearLayout ll_sys;
    private TextView tv_sysNum;
    private LinearLayout ll_meet;
    private TextView tv_meetNum;
    private LinearLayout ll_topic;
    private TextView tv_topicNum;
    private LinearLayout ll_zan;
    private TextView tv_zanNum;
    private LinearLayout ll_cai;
    private TextView tv_caiNum;
    private LinearLayout ll_pin;
    private TextView tv_pinNum;

    /**
     * Totals filled only by getSelectLikeCount, which is requested once per creation and not on
     * resume.
     */
    private TextView tv_commentCount;
    private TextView tv_hateCount;
    private TextView tv_likeCount;

    @Override
    protected void setStatubarColor() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("消息通知");

        ll_sys = findViewById(R.id.ll_sys);
        tv_sysNum = findViewById(R.id.tv_sysNum);
        ll_meet = findViewById(R.id.ll_meet);
        tv_meetNum = findViewById(R.id.tv_meetNum);
        ll_topic = findViewById(R.id.ll_topic);
        tv_topicNum = findViewById(R.id.tv_topicNum);
        ll_zan = findViewById(R.id.ll_zan);
        tv_zanNum = findViewById(R.id.tv_zanNum);
        ll_cai = findViewById(R.id.ll_cai);
        tv_caiNum = findViewById(R.id.tv_caiNum);
        ll_pin = findViewById(R.id.ll_pin);
        tv_pinNum = findViewById(R.id.tv_pinNum);

        tv_commentCount = findViewById(R.id.tv_commentCount);
        tv_hateCount = findViewById(R.id.tv_hateCount);
        tv_likeCount = findViewById(R.id.tv_likeCount);

        // Every row uses the activity as its click listener; the ids are told apart in
        // onViewClick.
        ll_sys.setOnClickListener(this);
        ll_meet.setOnClickListener(this);
        ll_topic.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        ll_cai.setOnClickListener(this);
        ll_pin.setOnClickListener(this);

        // Both requests go out once per creation. tv_meetNum is written by getNewChanceMeetCount
        // and also by getSelectMessagesCount, so whichever response is handled last decides its
        // text.
        mPresenter.getNewChanceMeetCount();
        mPresenter.getSelectLikeCount();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a row opened in onViewClick, so the
        // category counts are fetched again each time; the null check skips the request when no
        // presenter is set.
        if (mPresenter != null)
            mPresenter.getSelectMessagesCount();
    }

    /**
     * 查询点赞数
     */
    @Override
    public void getSelectLikeCount(BaseModel<WithdrawalWorkListBean> baseModel) {
        if (baseModel.getCode() == 200) {
            WithdrawalWorkListBean bean = baseModel.getData();

            // Each total gets the 个 suffix, e.g. a like count of 5 shows "5个"; with code 200 the
            // data must be non-null or these getters throw.
            tv_likeCount.setText(bean.getLikeCount() + "个");
            tv_hateCount.setText(bean.getHateCount() + "个");
            tv_commentCount.setText(bean.getCommentCount() + "个");
        } else {
            ToastUtils.showShort(activity, baseModel.getMessage());
        }
    }

    /**
     * 查询新机会会面数量
     */
    @Override
    public void getNewChanceMeetCount(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            // The raw data must be a boxed Double for this cast. A count of 0 hides the badge, but
            // a nonzero count never makes it visible, so visibility then stays as the layout or
            // the last getSelectMessagesCount set it.
            double count = (double) baseModel.getData();
            if (count == 0) {
                tv_meetNum.setVisibility(View.INVISIBLE);
            }
            tv_meetNum.setText(NumberUtils.formatFloatString(count));
        } else {
            ToastUtils.showShort(activity, baseModel.getMessage());
        }
    }

    @Override
    public void getSelectMessagesCount(BaseModel<NumberTypeBean> baseModel) {
        if (baseModel.getCode() == 200) {
            NumberTypeBean bean = baseModel.getData();

            // Every badge follows one rule: VISIBLE when its count is above zero, otherwise
            // INVISIBLE so the row keeps its space, and the text is set either way. For example,
            // itype3 = 0 hides tv_zanNum while it still holds "0". Mapping: itype1 system, itype6
            // meet, itype7 topic, itype3/4/5 the zan, cai and pin rows.
            if (bean.getItype1() > 0) {
                tv_sysNum.setVisibility(View.VISIBLE);
            } else {
                tv_sysNum.setVisibility(View.INVISIBLE);
            }
            tv_sysNum.setText(bean.getItype1() + "");

            if (bean.getItype6() > 0) {
                tv_meetNum.setVisibility(View.VISIBLE);
            } else {
                tv_meetNum.setVisibility(View.INVISIBLE);
            }
            tv_meetNum.setText(bean.getItype6() + "");

            if (bean.getItype7() > 0) {
                tv_topicNum.setVisibility(View.VISIBLE);
            } else {
                tv_topicNum.setVisibility(View.INVISIBLE);
            }
            tv_topicNum.setText(bean.getItype7() + "");

            if (bean.getItype3() > 0) {
                tv_zanNum.setVisibility(View.VISIBLE);
            } else {
                tv_zanNum.setVisibility(View.INVISIBLE);
            }
            tv_zanNum.setText(bean.getItype3() + "");

            if (bean.getItype4() > 0) {
                tv_caiNum.setVisibility(View.VISIBLE);
            } else {
                tv_caiNum.setVisibility(View.INVISIBLE);
            }
            tv_caiNum.setText(bean.getItype4() + "");

            if (bean.getItype5() > 0) {
                tv_pinNum.setVisibility(View.VISIBLE);
            } else {
                tv_pinNum.setVisibility(View.INVISIBLE);
            }
            tv_pinNum.setText(bean.getItype5() + "");
        } else {
            ToastUtils.showShort(activity, baseModel.getMessage());
        }
    }


    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Ids not listed fall through with only the base handling.
        switch (view.getId()) {
            case R.id.ll_sys://系统
                startActivity(new Intent(activity, OfficialMessageActivity.class));
                break;
            case R.id.ll_meet://邀请会议
                startActivity(new Intent(activity, NewMeetActivity.class));
                break;
            case R.id.ll_topic://我的话题
                startActivity(new Intent(activity, MeTopicActivity.class));
                break;
            case R.id.ll_zan://赞
                // The zan, cai and pin rows open the same screen and differ only by the TYPE
                // extra: 1, 2 and 3.
                startActivity(new Intent(activity, TopicObtainActivity.class).putExtra(ContantParmer.TYPE, 1));
                break;
            case R.id.ll_cai://跪
                startActivity(new Intent(activity, TopicObtainActivity.class).putExtra(ContantParmer.TYPE, 2));
                break;
            case R.id.ll_pin://拼
                startActivity(new Intent(activity, TopicObtainActivity.class).putExtra(ContantParmer.TYPE, 3));
                break;
        }
    }
}
