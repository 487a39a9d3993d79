package com.mivevan.yourdekan.ui.me.adapter;

import androidx.fragment.app.FragmentManager;

import com.mivevan.yourdekan.ui.home.adapter.HomePageAdapter;
import com.mivevan.yourdekan.ui.me.fragment.HuChatListFragment;

import java.util.Arrays;

/**
 * 我的互动: the chats (TYPE 1) and the works (TYPE 2) the user interacted with.
 */
public class MyHuDongPagerAdapter extends HomePageAdapter {

    public MyHuDongPagerAdapter(FragmentManager fm) {
        // TYPE starts at 1 here: 聊天 is TYPE 1 and 作品 TYPE 2.
        super(fm, new String[]{"聊天", "作品"},
                Arrays.asList(HuChatListFragment.newIntence(type(1)), HuChatListFragment.newIntence(type(2))));
    }
}
