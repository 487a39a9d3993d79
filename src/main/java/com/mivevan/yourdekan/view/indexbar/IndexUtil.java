package com.mivevan.yourdekan.view.indexbar;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The address book's A–Z index: initials of names (Chinese ones by their pinyin), the rows
 * ordered by initial, and the letter bar that scrolls the list to a letter.
 */
public class IndexUtil {

    /**
     * Sorts after every letter in sortByIndex. It is also the initial of a blank name or of one
     * starting with a digit or sign.
     */
    public static final String OTHER = "#";

    /**
     * Wires the letter bar to the list: a letter scrolls its first row to the top. The rows are
     * read from the list's TitleItemDecoration, which holds the adapter's list in index order.
     */
    public static void init(AlphaSearchView alphaSearchView, final RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        alphaSearchView.setListener(new OnSelectListenerImpl<String>() {
            @Override
            public void onConfig(String letter) {
                // Every TitleItemDecoration on the list is asked. With more than one, the last
                // that finds the letter decides the scroll.
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    if (recyclerView.getItemDecorationAt(i) instanceof TitleItemDecoration) {
                        int position = ((TitleItemDecoration) recyclerView.getItemDecorationAt(i)).getPosition(letter);
                        // A letter no row has (-1) leaves the list where it is. Offset 0 puts the
                        // row at the very top, not merely on screen.
                        if (position >= 0) {
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * "Z" for 张三, "L" for lily, "#" for a name that starts with neither a letter nor a Chinese
     * character.
     */
    public static String getInitial(String name) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) return OTHER;
        char c = name.trim().charAt(0);
        // ASCII: only A–Z count after upper-casing, so digits, signs and spaces give "#".
        if (c < 128) {
            c = Character.toUpperCase(c);
            return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER;
        }
        // pinyin4j gives null for a character it has no reading for. For a character with several
        // readings, only the first is used.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin == null || pinyin.length == 0) return OTHER;
        // Readings start with a Latin letter, so "zhang1" gives "Z".
        return pinyin[0].substring(0, 1).toUpperCase();
    }

    /**
     * Friends that came without a first letter get the initial of the name they are shown by
     * (remark, else nickname); the rows are then ordered by initial, "#" last.
     */
    public static void sortByIndex(List<FriendsBean> rows) {
        for (FriendsBean bean : rows) {
            // A friend that came with a first letter keeps the baseIndexTag it has; only the
            // others are tagged here.
            if (TextUtils.isEmpty(bean.getFriendFirstLetter())) {
                String name = TextUtils.isEmpty(bean.getFriendRemark()) ? bean.getFriendNickname() : bean.getFriendRemark();
                bean.setBaseIndexTag(getInitial(name));
            }
        }
        // Collections.sort is stable, so rows of one initial keep the order they came in.
        Collections.sort(rows, new Comparator<FriendsBean>() {
            @Override
            public int compare(FriendsBean o1, FriendsBean o2) {
                return key(o1).compareTo(key(o2));
            }

            private String key(FriendsBean bean) {
                return OTHER.equals(bean.getBaseIndexTag()) ? "\uffff" : bean.getBaseIndexTag();
            }
        });
    }
}
