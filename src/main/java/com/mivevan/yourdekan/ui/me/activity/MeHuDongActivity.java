/*
 * Shows the "我的互动" screen as tabs: a SlidingTabLayout bound to a ViewPager whose pages come from
 * MyHuDongPagerAdapter.
 */
package com.mivevan.yourdekan.ui.me.activity;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.adapter.MyHuDongPagerAdapter;

/**
 * 文件描述：我的互动
 */
public class MeHuDongActivity extends BaseMVPActivity {

    private SlidingTabLayout st_tab;
    private ViewPager vp_page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mehudong;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("我的互动", R.color.color_333333);

        st_tab = findViewById(R.id.st_tab);
        vp_page = findViewById(R.id.vp_page);

        MyHuDongPagerAdapter pagerAdapter = new MyHuDongPagerAdapter(getSupportFragmentManager());
        vp_page.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their fragments.
        vp_page.setOffscreenPageLimit(2);
        st_tab.setViewPager(vp_page);
    }

    @Override
    protected void getData() {

    }
}
