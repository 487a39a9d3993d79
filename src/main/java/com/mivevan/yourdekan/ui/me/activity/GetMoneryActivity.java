/*
 * Shows the reward-claiming screen. It reads the integer TYPE extra, defaulting to 0, exposes it
 * through getType, and shows the pages of GetAwardAdapter in a ViewPager tied to a
 * SlidingTabLayout.
 */
package com.mivevan.yourdekan.ui.me.activity;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.adapter.GetAwardAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;

public class GetMoneryActivity extends BaseMVPActivity {
    private ViewPager vp_page;
    private SlidingTabLayout st_tab;
    /**
     * Set from the intent in initView. GetMoneryTypeActivity passes 1, 2 or 3 here, depending on
     * the payout row that was clicked.
     */
    private int type;

    public int getType() {
        return type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getmonery;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("领取奖励", R.color.color_333333);
        topTitle.getPaint().setFakeBoldText(true);
        type=getIntent().getIntExtra(ContantParmer.TYPE,0);
        st_tab = findViewById(R.id.st_tab);
        vp_page = findViewById(R.id.vp_page);
        GetAwardAdapter mInfoPagerAdapter = new GetAwardAdapter(getSupportFragmentManager());
        vp_page.setAdapter(mInfoPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        vp_page.setOffscreenPageLimit(2);
        st_tab.setViewPager(vp_page);
    }



    @Override
    protected void getData() {

    }
}
