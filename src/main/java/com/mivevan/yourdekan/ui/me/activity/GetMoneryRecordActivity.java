/*
 * Shows the withdrawal records. It puts the pages of GetMoneryPagerAdapter into a ViewPager and
 * ties a SlidingTabLayout to it. The activity loads no data itself, since getData is empty.
 */
package com.mivevan.yourdekan.ui.me.activity;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.adapter.GetMoneryPagerAdapter;

public class GetMoneryRecordActivity extends BaseMVPActivity {
    private ViewPager vp_page;
    private SlidingTabLayout st_tab;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_getmoneryrecord;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("提现记录", R.color.color_333333);
        st_tab = findViewById(R.id.st_tab);
        vp_page = findViewById(R.id.vp_page);
        GetMoneryPagerAdapter mInfoPagerAdapter = new GetMoneryPagerAdapter(getSupportFragmentManager());
        vp_page.setAdapter(mInfoPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching between record
        // tabs does not rebuild them.
        vp_page.setOffscreenPageLimit(2);
        st_tab.setViewPager(vp_page);
    }

    @Override
    protected void getData() {

    }
}
