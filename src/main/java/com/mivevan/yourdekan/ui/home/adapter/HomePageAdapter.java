package com.mivevan.yourdekan.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments; titles[i] is the tab title of fragments.get(i).
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public HomePageAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        // The one-argument constructor keeps setUserVisibleHint calls, which BaseFragment's lazy
        // load waits for.
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
