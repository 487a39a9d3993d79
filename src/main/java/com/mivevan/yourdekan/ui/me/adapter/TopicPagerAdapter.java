package com.mivevan.yourdekan.ui.me.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivevan.yourdekan.ui.me.fragment.ChatObtainListFragment;
import com.mivevan.yourdekan.ui.me.fragment.TopicObtainListFragment;
import com.mivevan.yourdekan.utils.ContantParmer;

/**
 * 获赞/获踩/获论: works on the first page, chats on the second, both with the type of the screen
 * (1 likes, 2 dislikes, 3 comments).
 */
public class TopicPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"作品", "聊天"};
    private int type;

    public TopicPagerAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, type);
        if (position == 0) {
            return TopicObtainListFragment.newIntence(bundle);
        }
        return ChatObtainListFragment.newIntence(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
