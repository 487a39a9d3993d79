package com.mivevan.yourdekan.view;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery of cards narrower than the screen: the first and the last card get the side margin that
 * lets the pager centre them, so their neighbours peek in at the edges.
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    private final int screenWidth;

    public GalleryItemDecoration(FragmentActivity activity) {
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only a fixed layout width counts. MATCH_PARENT (-1) and WRAP_CONTENT (-2) give no
        // margin.
        int width = view.getLayoutParams().width;
        // A 1080 px screen with a 900 px card gives 90 px on each side, which centres the card.
        int side = width > 0 ? (screenWidth - width) / 2 : 0;
        // A single card gets both margins.
        outRect.left = position == 0 ? side : 0;
        outRect.right = position == state.getItemCount() - 1 ? side : 0;
    }
}
