package com.mivevan.yourdekan.ui.me.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivevan.yourdekan.ui.me.fragment.GetMoneryListFragment;
import com.mivevan.yourdekan.utils.ContantParmer;

/**
 * 提现记录: TYPE 0 lists the records of status "1", TYPE 1 those of status "3".
 */
public class GetMoneryPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"审核中", "已提现"};

    public GetMoneryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, position);
        return GetMoneryListFragment.newIntence(bundle);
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
