/*
 * Checks the paging callbacks of ViewPagerLayoutManager on a real RecyclerView holding three
 * full-height pages. Each callback appends one line to calls, and the test clears the list between
 * steps, so each assertion sees only the callbacks of one phase: the first layout, two forward
 * swipes, then one swipe back. swipe() scrolls by whole view heights, and idle() runs main-looper
 * time so each smooth scroll can finish before the next step.
 */
package com.mivevan.yourdekan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The feed's paging rests on these callbacks: the page that settles (and whether it is the last)
 * and the page that leaves, with the direction.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerLayoutManagerTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void pagesAreSelectedAndReleasedAsTheyAreSwiped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(activity, RecyclerView.VERTICAL);
        layoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                calls.add("init");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                calls.add("release " + position + " " + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                calls.add("selected " + position + " " + isBottom);
            }
        });
        // The layout manager is attached before the adapter and before the view is shown, so the
        // first layout already runs through it.
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                // MATCH_PARENT in both directions makes each page as tall as the RecyclerView, so
                // scrolling by one height moves exactly one page.
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(rv);
        idle();
        // The first layout reports only init, with no selection callback for page 0.
        assertEquals("[init]", calls.toString());

        calls.clear();
        swipe(rv, 1);
        swipe(rv, 1);
        // Each swipe releases the page it leaves before selecting the next one. isNext is true
        // when swiping forward, and isBottom turns true only on page 2, the last of the three
        // items.
        assertEquals("[release 0 true, selected 1 false, release 1 true, selected 2 true]", calls.toString());

        calls.clear();
        swipe(rv, -1);
        // Swiping back releases page 2 with isNext false, and page 1 is not the bottom.
        assertEquals("[release 2 false, selected 1 false]", calls.toString());
    }

    private void swipe(RecyclerView rv, int pages) {
        // A positive count scrolls down by that many view heights and a negative count scrolls up.
        // The height is non-zero only because the layout has already been idled.
        rv.smoothScrollBy(0, pages * rv.getHeight());
        idle();
    }

    private void idle() {
        // Runs two seconds of main-looper time, letting the smooth scroll finish before the
        // callbacks are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
