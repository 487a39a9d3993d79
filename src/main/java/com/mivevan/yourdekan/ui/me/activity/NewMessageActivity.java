/*
 * A hub variant that shows a count badge per category plus like, hate and comment totals, and adds
 * an invite row and its own back button. initView binds the views and requests the totals once.
 * onResume asks for the per-category counts again each time the screen returns.
 * getSelectMessagesCount shows or hides each badge, and onViewClick opens the screen matching the
 * tapped row.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.NumberTypeBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.topic.activity.NewMeetActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;

/**
 * 消息
 */
public class NewMessageActivity extends BaseMVPActivity {

    private TextView tv_sysNum;         //系统通知
    private TextView tv_yqCount;        //邀请加入
    private TextView tv_topicNum;       //我的话题
    private TextView tv_meetNum;        //邀请会议
    private TextView tv_likeCount;      //点赞
    private TextView tv_zanNum;         //赞
    private TextView tv_hateCount;      //跪
    /**
     * Badge for the cai (跪) row, filled from itype4.
     */
    private TextView tv_caiNum;
    private TextView tv_commentCount;   //评论
    private TextView tv_pinNum;         //拼


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected void initView() {

        tv_sysNum = findViewById(R.id.tv_sysNum);
        tv_yqCount = findViewById(R.id.tv_yqCount);

        tv_topicNum = findViewById(R.id.tv_topicNum);
        tv_meetNum = findViewById(R.id.tv_meetNum);

        tv_likeCount = findViewById(R.id.tv_likeCount);
        tv_zanNum = findViewById(R.id.tv_zanNum);

        tv_hateCount = findViewById(R.id.tv_hateCount);
        tv_caiNum = findViewById(R.id.tv_caiNum);

        tv_commentCount = findViewById(R.id.tv_commentCount);
        tv_pinNum = findViewById(R.id.tv_pinNum);

        // This screen closes itself through tv_back in onViewClick instead of using findTopBar.
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.ll_sys).setOnClickListener(this);//系统新消息
        findViewById(R.id.ll_yq).setOnClickListener(this);//邀请我的朋友
        findViewById(R.id.ll_meet).setOnClickListener(this);//邀请会议
        findViewById(R.id.ll_topic).setOnClickListener(this);//我的话题
        findViewById(R.id.ll_zan).setOnClickListener(this);//赞
        findViewById(R.id.ll_cai).setOnClickListener(this);//跪
        findViewById(R.id.ll_pin).setOnClickListener(this);//拼

        // Only the totals are requested here. There is no separate meet-count request, so
        // tv_meetNum is written only by getSelectMessagesCount.
        mPresenter.getSelectLikeCount();
    }

    @Override
    protected void getData() {

    }


    /**
     * 查询点赞数
     */
    @Override
    public void getSelectLikeCount(BaseModel<WithdrawalWorkListBean> baseModel) {
        if (baseModel.getCode() == 200) {
            WithdrawalWorkListBean bean = baseModel.getData();

            // Totals get the 个 suffix, e.g. a comment count of 12 shows "12个"; a code of 200 with
            // null data would throw on these getters.
            tv_likeCount.setText("" + bean.getLikeCount() + "个");
            tv_hateCount.setText("" + bean.getHateCount() + "个");
            tv_commentCount.setText("" + bean.getCommentCount() + "个");
        } else {
            ToastUtils.showShort(activity, baseModel.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a row opened below, so badges are
        // fetched again each time; with no presenter the request is skipped.
        if (mPresenter != null)
            mPresenter.getSelectMessagesCount();
    }

    @Override
    public void getSelectMessagesCount(BaseModel<NumberTypeBean> baseModel) {
        if (baseModel.getCode() == 200) {
            NumberTypeBean bean = baseModel.getData();

            // Each badge is VISIBLE only when its count is above zero, otherwise INVISIBLE so the
            // row keeps its space. The text is set either way, e.g. itype1 = 0 leaves tv_sysNum
            // hidden but holding "0". Mapping: itype1 system, itype6 meet, itype7 topic,
            // itype3/4/5 the zan, cai and pin rows.
            if (bean.getItype1() > 0) {
                tv_sysNum.setVisibility(View.VISIBLE);
            } else {
                tv_sysNum.setVisibility(View.INVISIBLE);
            }
            tv_sysNum.setText(bean.getItype1() + "");

            // The invite badge reads getInviteChanceMeet rather than an itype field but follows
            // the same show/hide rule.
            if (bean.getInviteChanceMeet() > 0) {
                tv_yqCount.setVisibility(View.VISIBLE);
            } else {
                tv_yqCount.setVisibility(View.INVISIBLE);
            }
            tv_yqCount.setText(bean.getInviteChanceMeet() + "");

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
        // Ids not matched here do nothing beyond super.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_sys://系统
                startActivity(new Intent(activity, OfficialMessageActivity.class));
                break;
            case R.id.ll_yq://邀请我的朋友
                startActivity(new Intent(activity, YaoQinActivity.class));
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
