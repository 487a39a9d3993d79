/*
 * Shows the likes, dislikes or comments a user received as swipeable tabs: the TYPE extra picks
 * the title and is passed to TopicPagerAdapter, which supplies the pages.
 */
package com.mivevan.yourdekan.ui.me.activity;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.adapter.TopicPagerAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;

/**
 * @描述：我收到的获取
 */
public class TopicObtainActivity extends BaseMVPActivity {

    private SlidingTabLayout st_tab;
    private ViewPager vp_page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicobtain;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        findTopBar();

        // Defaults to 1 when the extra is missing; any value other than 1 or 2 gets the third
        // title.
        int type = getIntent().getIntExtra(ContantParmer.TYPE, 1);//1、获赞2、获踩3、获论

        if (type == 1) {
            setTopTitle("获赞", R.color.color_333333);
        } else if (type == 2) {
            setTopTitle("获踩", R.color.color_333333);
        } else {
            setTopTitle("获论", R.color.color_333333);
        }

        st_tab = findViewById(R.id.st_tab);
        vp_page = findViewById(R.id.vp_page);

        TopicPagerAdapter pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), type);
        vp_page.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the visible one alive instead of rebuilding them.
        vp_page.setOffscreenPageLimit(2);
        // Set after the adapter because the tab strip builds its tabs from the pager's adapter.
        st_tab.setViewPager(vp_page);
    }
}
