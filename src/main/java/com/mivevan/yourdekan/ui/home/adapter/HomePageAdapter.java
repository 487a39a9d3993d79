package com.mivevan.yourdekan.ui.home.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivevan.yourdekan.utils.ContantParmer;

import java.util.List;

/**
 * Pages the given fragments; titles[i] is the tab title of fragments.get(i).
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    /**
     * titles needs at least as many entries as fragments, since getCount follows fragments only.
     */
    private String[] titles;
    private List<Fragment> fragments;

    public HomePageAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        // The one-argument constructor keeps setUserVisibleHint calls, which BaseFragment's lazy
        // load waits for.
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * The arguments of a page that shows one TYPE of its fragment.
     */
    protected static Bundle type(int type) {
        // A new Bundle on every call, so two pages never share one arguments object.
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, type);
        return bundle;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instances every time; FragmentPagerAdapter asks only for positions it
        // has not yet attached.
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
