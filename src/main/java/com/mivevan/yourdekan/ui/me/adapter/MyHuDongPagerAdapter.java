package com.mivevan.yourdekan.ui.me.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivevan.yourdekan.ui.me.fragment.HuChatListFragment;
import com.mivevan.yourdekan.utils.ContantParmer;

/**
 * 我的互动: the chats (TYPE 1) and the works (TYPE 2) the user interacted with.
 */
public class MyHuDongPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"聊天", "作品"};

    public MyHuDongPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, position + 1);
        return HuChatListFragment.newIntence(bundle);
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
