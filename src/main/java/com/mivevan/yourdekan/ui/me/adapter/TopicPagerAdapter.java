package com.mivevan.yourdekan.ui.me.adapter;

import androidx.fragment.app.FragmentManager;

import com.mivevan.yourdekan.ui.home.adapter.HomePageAdapter;
import com.mivevan.yourdekan.ui.me.fragment.ChatObtainListFragment;
import com.mivevan.yourdekan.ui.me.fragment.TopicObtainListFragment;

import java.util.Arrays;

/**
 * 获赞/获踩/获论: works on the first page, chats on the second, both with the type of the screen
 * (1 likes, 2 dislikes, 3 comments).
 */
public class TopicPagerAdapter extends HomePageAdapter {

    public TopicPagerAdapter(FragmentManager fm, int type) {
        // type(type) calls the static helper with the parameter; Java keeps method and variable
        // names apart. Both pages get the same type.
        super(fm, new String[]{"作品", "聊天"},
                Arrays.asList(TopicObtainListFragment.newIntence(type(type)), ChatObtainListFragment.newIntence(type(type))));
    }
}
