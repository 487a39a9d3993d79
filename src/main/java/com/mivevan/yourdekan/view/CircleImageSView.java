/*
 * Draws a round group avatar. setDataList loads up to four user photos through Glide into the
 * bitmaps slots, in list order. onDraw clips to a circle, paints a grey disc and puts each loaded
 * bitmap in its cell, center-cropped. Slots still loading leave grey gaps. Each load checks that
 * dataList is still the same list before storing its bitmap.
 */
package com.mivevan.yourdekan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivevan.yourdekan.bean.UserBean;

import java.util.List;

/**
 * One round picture of a chat's members: up to four avatars side by side (two) or in quarters
 * (three or four, the third of three taking the whole lower half).
 */
public class CircleImageSView extends ImageView {

    private static final int MAX = 4;
    /**
     * Indexed by the user's position in dataList.
     */
    private final Bitmap[] bitmaps = new Bitmap[MAX];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw.
     */
    private final Path clip = new Path();
    private List<UserBean> dataList;

    public CircleImageSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFE5E5E5);
    }

    /**
     * list must not be null.
     */
    public void setDataList(final List<UserBean> list) {
        dataList = list;
        for (int i = 0; i < MAX; i++) {
            // Clears the slots so the previous chat's pictures do not show while the new ones
            // load.
            bitmaps[i] = null;
        }
        for (int i = 0; i < Math.min(list.size(), MAX); i++) {
            final int index = i;
            Glide.with(getContext()).load(list.get(i).getPhoto()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // a recycled row may have moved on to another chat meanwhile
                    if (dataList == list) {
                        bitmaps[index] = resource;
                        invalidate();
                    }
                }
            });
        }
        // Redraws at once, so the grey disc shows until the photos arrive.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before any list is set, the view draws as a plain ImageView.
        if (dataList == null) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth();
        float h = getHeight();
        clip.reset();
        // The circle's diameter is the shorter side, centred in the view.
        clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The grey disc shows through every cell whose bitmap has not loaded yet.
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, bgPaint);
        int count = Math.min(dataList.size(), MAX);
        int cols = count == 1 ? 1 : 2;
        // One avatar fills the circle, two sit side by side, and three or four form a 2×2 grid.
        int rows = count <= 2 ? 1 : 2;
        for (int i = 0; i < count; i++) {
            if (bitmaps[i] == null) continue;
            // With w = h = 100 and three avatars: 0 is at (0,0) and 1 is at (50,0), both 50×50.
            // Avatar 2 is at column 2 % 2 = 0 and row 2 / 2 = 1, at (0,50), 100 wide.
            float cellW = count == 3 && i == 2 ? w : w / cols;
            float cellH = h / rows;
            float left = (i % cols) * w / cols;
            float top = (i / cols) * cellH;
            // Scaled into the cell after cropping to its ratio, so the picture is not stretched.
            canvas.drawBitmap(bitmaps[i], centerCrop(bitmaps[i], cellW / cellH), new RectF(left, top, left + cellW, top + cellH), paint);
        }
        // Undoes the circular clip.
        canvas.restore();
    }

    // the middle part of the bitmap with the cell's aspect ratio
    private Rect centerCrop(Bitmap bitmap, float ratio) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // A bitmap wider than the cell loses equal strips at the sides. For example, 200×100 at
        // ratio 1 gives cw = 100 and keeps x 50–150. A taller one loses strips at the top and
        // bottom instead.
        if ((float) bw / bh > ratio) {
            int cw = (int) (bh * ratio);
            return new Rect((bw - cw) / 2, 0, (bw + cw) / 2, bh);
        }
        int ch = (int) (bw / ratio);
        return new Rect(0, (bh - ch) / 2, bw, (bh + ch) / 2);
    }
}
