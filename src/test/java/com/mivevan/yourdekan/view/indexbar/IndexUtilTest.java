/*
 * Exercises the address book index in two steps. First, getInitial maps names to an uppercase
 * letter or #, and TitleItemDecoration.setmDatas sorts a mixed list in place while keeping the
 * head row first. The sorted list then backs a RecyclerView of 100-pixel rows placed beside an
 * AlphaSearchView, and IndexUtil.init ties the two together. Touching a letter on that bar must
 * scroll the list so the first row under that letter sits at the top.
 */
package com.mivevan.yourdekan.view.indexbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.bean.FriendsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book's index: rows under the initial of the name they show, in letter order after
 * the head row, and the letter bar that brings a letter's first row to the top.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexUtilTest {

    @Test
    public void initialsOfChineseAndLatinNames() {
        assertEquals("Z", IndexUtil.getInitial("张三"));
        assertEquals("L", IndexUtil.getInitial("lily"));
        // A name that starts with a digit, and a missing name, both fall under #.
        assertEquals("#", IndexUtil.getInitial("007"));
        assertEquals("#", IndexUtil.getInitial(null));
    }

    @Test
    public void rowsAreOrderedByInitialAndTheLetterBarScrollsToThem() {
        List<FriendsBean> list = new ArrayList<>();
        // A FriendsBean built from a tag alone is the head row, and with isHaveHead(true) it must
        // stay at index 0.
        list.add(new FriendsBean("A"));
        list.add(friend("王五", null, null));
        // Bob's remark, not its nickname, decides where it goes: it lands at index 1 under A,
        // ahead of the Chinese names.
        list.add(friend("Bob", "阿强", null));
        for (int i = 0; i < 10; i++) {
            list.add(friend("00" + i, null, null));
        }
        // Amy's given first letter Z overrides the initial of its nickname, so it sorts after 王五
        // at index 34 rather than among the A rows.
        list.add(friend("Amy", null, "Z"));
        list.add(friend("李四", null, null));
        for (int i = 0; i < 30; i++) {
            list.add(friend("陈" + i, null, null));
        }
        TitleItemDecoration decoration = new TitleItemDecoration(Robolectric.buildActivity(Activity.class).get(), null);
        decoration.isHaveHead(true);
        decoration.setmDatas(list);
        assertEquals("A", list.get(0).getBaseIndexTag());
        assertEquals("阿强", list.get(1).getFriendRemark());
        assertEquals("陈0", list.get(2).getFriendNickname());
        // The positions follow from the counts: head at 0, the A row at 1, the thirty 陈 rows at 2
        // to 31, 李四 at 32, 王五 at 33, Amy at 34, and the ten digit names from 35 under #.
        assertEquals("李四", list.get(32).getFriendNickname());
        assertEquals("王五", list.get(33).getFriendNickname());
        assertEquals("Amy", list.get(34).getFriendNickname());
        assertEquals("000", list.get(35).getFriendNickname());
        assertEquals("#", list.get(35).getBaseIndexTag());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        RecyclerView rv = new RecyclerView(activity);
        AlphaSearchView alphaSearchView = new AlphaSearchView(activity, null);
        // The list takes the width left over by the 60-pixel letter bar, and both views fill the
        // height that touchLetter divides into slots.
        root.addView(rv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(alphaSearchView, new LinearLayout.LayoutParams(60, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // 45 rows of 100 pixels are taller than the screen, so the scroll has room to
                // bring a row near the end to the top.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        rv.setAdapter(adapter);
        // The decoration draws from the list it sorted, and IndexUtil.init binds the letter bar to
        // this RecyclerView and adapter.
        rv.addItemDecoration(decoration);
        IndexUtil.init(alphaSearchView, rv, adapter);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        // 'W' - 'A' is 22, the slot for W, whose first row is 王五 at 33.
        touchLetter(alphaSearchView, 'W' - 'A');
        assertEquals(33, layoutManager.findFirstVisibleItemPosition());
        // Slot 26 comes after Z and stands for #, whose first row is 000 at 35.
        touchLetter(alphaSearchView, 26);
        assertEquals(35, layoutManager.findFirstVisibleItemPosition());
    }

    private FriendsBean friend(String nickname, String remark, String firstLetter) {
        FriendsBean bean = new FriendsBean();
        bean.setFriendNickname(nickname);
        bean.setFriendRemark(remark);
        bean.setFriendFirstLetter(firstLetter);
        return bean;
    }

    private void touchLetter(AlphaSearchView view, int index) {
        // Aims at the middle of slot index out of 27 equal slots. For example, for index 22 and a
        // height of 2700, y is 22.5 * 2700 / 27 = 2250.
        float y = (index + 0.5f) * view.getHeight() / 27;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point makes a tap, and the looper idles afterwards
        // so the scroll the tap triggers is applied.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
