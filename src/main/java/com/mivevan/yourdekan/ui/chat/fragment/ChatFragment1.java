/*
 * Hosts the messages screen: a tab strip over a ViewPager with two child fragments, plus a plus
 * button that opens a menu for group chat, inviting friends or scanning. The title and fragment
 * lists are matched by index, so the first tab shows ChatFragment4 and the second shows
 * ChatFragment2.
 */
package com.mivevan.yourdekan.ui.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.home.adapter.HomePageAdapter;
import com.mivevan.yourdekan.ui.topic.activity.InviteFirendActivity;
import com.mivevan.yourdekan.ui.topic.activity.QunTalkActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanActivity;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.view.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

/******
 * 消息
 *
 */

public class ChatFragment1 extends BaseMVPFragment {

    private MyTabLayout tabLayout;
    private ImageView jiahao_btn;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat1;
    }

    @Override
    public void initViews() {
        tabLayout = findView(R.id.slide_layout);
        ViewPager viewPager = findView(R.id.view_pager);
        jiahao_btn = findView(R.id.jiahao_btn);
        jiahao_btn.setOnClickListener(new View.OnClickListener() {
            private PopupWindow popupWindow;
            private View inflate;

            @Override
            public void onClick(View v) {
                clickSearch();
            }
        });

        String[] title = {"随聊", "通讯录"};
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(ChatFragment4.newIntence(new Bundle()));
        fragments.add(ChatFragment2.newIntence(new Bundle()));


        viewPager.setAdapter(new HomePageAdapter(getChildFragmentManager(), title, fragments));
        // A limit of 2 keeps both pages alive while switching tabs, since there are only two.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);


    }


    public static ChatFragment1 newIntence(Bundle bundle) {
        ChatFragment1 friendFragment = new ChatFragment1();
        friendFragment.setArguments(bundle);
        return friendFragment;
    }

    @Override
    public void initData() {

    }

    /******
     * 弹出选择窗口：群聊、邀请好友、扫一扫
     */
    protected void clickSearch() {
        // The menu reports "1" for group chat and "2" for invite; any other value opens the
        // scanner.
        PopUtils.newIntence().showTXLSelectWindow(activity, jiahao_btn, new OnSelectListenerImpl<String>() {
            @Override
            public void onConfig(String s) {
                if (s.equals("1")){
                    startActivity(new Intent(activity, QunTalkActivity.class));
                }else if (s.equals("2")){
                    startActivity(new Intent(activity, InviteFirendActivity.class));
                }else{
                    // Started from the host activity with request code 1005, so the scan result
                    // goes to the activity's onActivityResult, not this fragment's.
                    activity.startActivityForResult(new Intent(activity, ScanActivity.class), 1005);
                }
            }
        });
    }
}
