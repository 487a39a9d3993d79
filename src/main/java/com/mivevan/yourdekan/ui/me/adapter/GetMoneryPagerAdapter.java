/*
 * Two withdrawal-record pages, 审核中 and 已提现, each a GetMoneryListFragment told its page by TYPE 0
 * or 1 through HomePageAdapter.type.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import androidx.fragment.app.FragmentManager;

import com.mivevan.yourdekan.ui.home.adapter.HomePageAdapter;
import com.mivevan.yourdekan.ui.me.fragment.GetMoneryListFragment;

import java.util.Arrays;

/**
 * 提现记录: TYPE 0 lists the records of status "1", TYPE 1 those of status "3".
 */
public class GetMoneryPagerAdapter extends HomePageAdapter {

    /**
     * Both fragments are created here, once per adapter.
     */
    public GetMoneryPagerAdapter(FragmentManager fm) {
        super(fm, new String[]{"审核中", "已提现"},
                Arrays.asList(GetMoneryListFragment.newIntence(type(0)), GetMoneryListFragment.newIntence(type(1))));
    }
}
