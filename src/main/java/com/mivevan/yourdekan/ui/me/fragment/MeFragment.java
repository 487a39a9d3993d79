/*
 * The 我的 tab: a profile card with draft, published and interaction counts, a message badge, links
 * to the profile, message, settings and money screens, and a pager of the meets the user created
 * and joined. Whenever the tab resumes or is shown again, getData asks the presenter for the user
 * and the unread counts. The answers come back in getUserInfo and getSelectMessagesCount, which
 * fill the views found once in initViews, and the user is also stored in Contexts for other
 * screens.
 */
package com.mivevan.yourdekan.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.NumberTypeBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.home.adapter.HomePageAdapter;
import com.mivevan.yourdekan.ui.me.activity.MeActivity;
import com.mivevan.yourdekan.ui.me.activity.MeHuDongActivity;
import com.mivevan.yourdekan.ui.me.activity.MeMoneyActivity;
import com.mivevan.yourdekan.ui.me.activity.MeProdActivity;
import com.mivevan.yourdekan.ui.me.activity.NewMessageActivity;
import com.mivevan.yourdekan.ui.me.activity.SettingActivity;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/******
 * 我的
 *
 */

public class MeFragment extends BaseMVPFragment {

    private ImageView iv_photo;
    private TextView tv_name, tv_sign, tv_messNum;
    private TextView tv_suiNum, tv_pubNum, tv_huoNum;

    /**
     * The arguments are stored as given; nothing in this fragment reads them.
     */
    public static MeFragment newIntence(Bundle bundle) {
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initViews() {
        setPaddingTop(R.id.ll_top);
        iv_photo = findView(R.id.iv_photo);
        tv_name = findView(R.id.tv_name);
        tv_sign = findView(R.id.tv_sign);
        tv_messNum = findView(R.id.tv_messNum);
        tv_suiNum = findView(R.id.tv_suiNum);
        tv_pubNum = findView(R.id.tv_pubNum);
        tv_huoNum = findView(R.id.tv_huoNum);
        // Every click here goes through onViewClick, which switches on the view id.
        findView(R.id.ll_user).setOnClickListener(this);
        findView(R.id.rl_mess).setOnClickListener(this);
        findView(R.id.tv_set).setOnClickListener(this);
        findView(R.id.tv_money).setOnClickListener(this);
        tv_suiNum.setOnClickListener(this);
        tv_pubNum.setOnClickListener(this);
        tv_huoNum.setOnClickListener(this);

        // The user's meets: the ones created and the ones joined. They sit in MainActivity, whose
        // video-pick result reaches MeJoinMeetFragment as the action_path broadcast.
        SlidingTabLayout st_tab = findView(R.id.st_tab);
        ViewPager vp_meet = findView(R.id.vp_meet);
        String[] title = {"我发起的", "我参与的"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeMeetFragment.newIntence(new Bundle()));
        fragments.add(MeJoinMeetFragment.newIntence(new Bundle()));
        // The child fragment manager ties the two meet pages to this fragment's lifecycle.
        vp_meet.setAdapter(new HomePageAdapter(getChildFragmentManager(), title, fragments));
        st_tab.setViewPager(vp_meet);
    }

    @Override
    public void initData() {

    }

    /**
     * The card and the message badge reload whenever the tab is shown again or the user comes
     * back from one of the screens opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on each resume and answer independently.
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab switch by show/hide does not run onResume, so the reload is repeated here when the
        // tab becomes visible.
        if (!hidden) {
            getData();
        }
    }

    private void getData() {
        mPresenter.getUserInfo();
        mPresenter.getSelectMessagesCount();
    }

    @Override
    public void getUserInfo(BaseModel<UserBean> body) {
        // On a non-200 answer only the server message is shown; the card keeps its old values.
        if (body.getCode() == 200) {
            UserBean data = body.getData();
            // Cached for MeActivity and the other screens that read the user.
            Contexts.setmUserBean(data);
            if (data != null) {
                GlideUtils.loadUserPhotoCircle(activity, ToolUtils.getString(data.getPhoto()), iv_photo);
                tv_name.setText(ToolUtils.getString(data.getNickName()));
                tv_sign.setText(ToolUtils.getString(data.getPersonSign(), "留下签名增加你的关注度"));
                tv_suiNum.setText("随记" + data.getDraftCount());
                tv_pubNum.setText("发布" + data.getWorkCount());
                tv_huoNum.setText("互动" + data.getInteractCount());
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    /**
     * The badge sums the unread counts that NewMessageActivity shows one by one.
     */
    @Override
    public void getSelectMessagesCount(BaseModel<NumberTypeBean> body) {
        // A failed or empty answer leaves the badge as it was.
        if (body.getCode() == 200 && body.getData() != null) {
            NumberTypeBean bean = body.getData();
            // Seven counters are added (itype2 is not among them), e.g. 2+0+1+0+0+0+1 shows "4".
            int count = bean.getItype1() + bean.getItype3() + bean.getItype4() + bean.getItype5()
                    + bean.getItype6() + bean.getItype7() + bean.getInviteChanceMeet();
            // Zero hides the badge; the text is still set.
            tv_messNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_messNum.setText(count + "");
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.ll_user:
                startActivity(new Intent(activity, MeActivity.class));
                break;
            case R.id.rl_mess:
                startActivity(new Intent(activity, NewMessageActivity.class));
                break;
            case R.id.tv_set:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.tv_money:
                startActivity(new Intent(activity, MeMoneyActivity.class));
                break;
            case R.id.tv_suiNum:
                // 随记 are kept on the shoot tab.
                ((MainActivity) activity).goToPai();
                break;
            case R.id.tv_pubNum:
                startActivity(new Intent(activity, MeProdActivity.class));
                break;
            case R.id.tv_huoNum:
                startActivity(new Intent(activity, MeHuDongActivity.class));
                break;
        }
    }
}
