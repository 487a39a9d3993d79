/*
 * Reserves room above every row that starts a new initial and paints a title strip there, then
 * paints a pinned strip at the top of the list for the first visible row. Both steps rely on
 * mDatas being the adapter's list in index order, so that equal tags sit next to each other.
 * setmDatas sorts that list in place and skips row 0 when a head row is set. Call isHaveHead
 * before setmDatas, because first() decides which rows get sorted.
 */
package com.mivevan.yourdekan.view.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.bean.FriendsBean;

import java.util.List;

/**
 * Letter titles of the address book: a title bar above the first row of each initial, and the
 * title of the topmost row held at the top of the list. With a head row (isHaveHead) row 0 has
 * no title and takes no part in the order.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<FriendsBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mTitleLeft;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitle = 0xFF999999;
    private boolean haveHead;

    public TitleItemDecoration(Context context, List<FriendsBean> datas) {
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mTitleLeft = (int) (15 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mDatas = datas;
    }

    public void setColorTitleBg(int color) {
        mColorTitleBg = color;
    }

    public void setColorTitle(int color) {
        mColorTitle = color;
    }

    public void isHaveHead(boolean haveHead) {
        this.haveHead = haveHead;
    }

    /**
     * Takes the adapter's own list and puts its rows in index order (the adapter then binds them
     * in that order).
     */
    public void setmDatas(List<FriendsBean> datas) {
        mDatas = datas;
        // Sorting the subList view reorders the backing list itself; the size check skips an empty
        // list or one holding only the head row.
        if (datas != null && datas.size() > first()) {
            IndexUtil.sortByIndex(datas.subList(first(), datas.size()));
        }
    }

    /**
     * The first row under the letter, or -1.
     */
    public int getPosition(String letter) {
        for (int i = first(); mDatas != null && i < mDatas.size(); i++) {
            if (letter.equals(mDatas.get(i).getBaseIndexTag())) return i;
        }
        return -1;
    }

    private int first() {
        return haveHead ? 1 : 0;
    }

    private boolean isTitle(int position) {
        if (mDatas == null || position < first() || position >= mDatas.size()) return false;
        // A row is a title when it is the first sortable row or its tag differs from the row
        // above, e.g. tags A, A, B give titles at rows 0 and 2.
        return position == first() || !mDatas.get(position).getBaseIndexTag().equals(mDatas.get(position - 1).getBaseIndexTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This uses the layout position rather than the adapter position, so the offsets match
        // what is actually laid out while adapter changes are pending.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isTitle(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isTitle(position)) {
                // The title fills the space that getItemOffsets reserved, directly above the
                // child's top.
                drawTitle(c, parent, child.getTop() - mTitleHeight, mDatas.get(position).getBaseIndexTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // This needs a LinearLayoutManager. The pinned strip is drawn after the children, so it
        // covers whatever scrolls beneath it.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (mDatas == null || position < first() || position >= mDatas.size()) return;
        drawTitle(c, parent, parent.getPaddingTop(), mDatas.get(position).getBaseIndexTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(mColorTitle);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is placed so that text of the measured height sits vertically centred in
        // the strip.
        c.drawText(tag, parent.getPaddingLeft() + mTitleLeft, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
