package com.mivevan.yourdekan.ui.me.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivevan.yourdekan.ui.me.fragment.GetAwardFragment;
import com.mivevan.yourdekan.utils.ContantParmer;

/**
 * 领取奖励: page 0 is the list of works that earned rewards (TYPE 0), page 1 the withdrawal notes
 * (TYPE 1).
 */
public class GetAwardAdapter extends FragmentPagerAdapter {

    private String[] titles = {"作品奖励", "提现说明"};

    public GetAwardAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, position);
        return GetAwardFragment.newIntence(bundle);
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
