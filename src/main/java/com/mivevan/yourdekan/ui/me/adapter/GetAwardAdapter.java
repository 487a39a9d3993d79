package com.mivevan.yourdekan.ui.me.adapter;

import androidx.fragment.app.FragmentManager;

import com.mivevan.yourdekan.ui.home.adapter.HomePageAdapter;
import com.mivevan.yourdekan.ui.me.fragment.GetAwardFragment;

import java.util.Arrays;

/**
 * 领取奖励: page 0 is the list of works that earned rewards (TYPE 0), page 1 the withdrawal notes
 * (TYPE 1).
 */
public class GetAwardAdapter extends HomePageAdapter {

    public GetAwardAdapter(FragmentManager fm) {
        // Titles and fragments pair by index, so both lists must keep the same order.
        super(fm, new String[]{"作品奖励", "提现说明"},
                Arrays.asList(GetAwardFragment.newIntence(type(0)), GetAwardFragment.newIntence(type(1))));
    }
}
