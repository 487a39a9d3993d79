/*
 * Draws scrolling comment texts on a canvas, one frame after another. initDanmuItemViews puts the
 * texts in three rows by turn and works out where each starts. start() and stop() turn the clock
 * on and off. onDraw advances elapsed time, moves every text left by the same shift, and restarts
 * when all have left. revice() stops the clock and clears the texts.
 */
package com.mivevan.yourdekan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.mivevan.yourdekan.bean.HomeComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Danmu layer: the comment texts run from the right edge to the left in ROWS rows, one after
 * another in each row, and start over once the last one has left the screen.
 */
public class MYBarrageView extends View {

    private static final int ROWS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> texts = new ArrayList<>();
    // distance of each text from the right edge when the run starts
    private final List<Float> starts = new ArrayList<>();
    /**
     * The longest row's total length, including gaps, which decides when a run restarts.
     */
    private float runLength;
    /**
     * Pixels per millisecond; at density 3 that is 0.24 px/ms, or 240 px/s.
     */
    private final float speed;
    private final float rowHeight;
    /**
     * Counts only time spent running, so a stopped layer keeps its place.
     */
    private long elapsed;
    private long lastFrame;
    private boolean running;

    public MYBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        speed = 0.08f * density;
        rowHeight = 32 * density;
    }

    public void initDanmuItemViews(List<HomeComment> list) {
        texts.clear();
        starts.clear();
        float[] rowEnds = new float[ROWS];
        float gap = 40 * getResources().getDisplayMetrics().density;
        runLength = 0;
        if (list != null) {
            for (HomeComment comment : list) {
                if (comment == null || comment.getContent() == null) continue;
                // Texts go to rows in turn, by how many were kept, so skipped comments do not
                // leave a gap.
                int row = texts.size() % ROWS;
                texts.add(comment.getContent());
                // A text starts after the earlier texts in its row and their 40 dp gaps.
                starts.add(rowEnds[row]);
                rowEnds[row] += paint.measureText(comment.getContent()) + gap;
                runLength = Math.max(runLength, rowEnds[row]);
            }
        }
        // A new list starts its run from the right edge.
        elapsed = 0;
        invalidate();
    }

    public void start() {
        if (running) return;
        running = true;
        // Resets the frame clock so time spent stopped is not added to elapsed.
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stop() {
        running = false;
    }

    public void revice() {
        stop();
        texts.clear();
        starts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (texts.isEmpty()) return;
        if (running) {
            long now = SystemClock.uptimeMillis();
            // Adds the real time between frames, so speed does not depend on the frame rate.
            elapsed += now - lastFrame;
            lastFrame = now;
        }
        float shift = elapsed * speed;
        // every text has gone past the left edge: start the run again
        if (shift > getWidth() + runLength) {
            elapsed = 0;
            shift = 0;
        }
        for (int i = 0; i < texts.size(); i++) {
            // Each text starts just off the right edge, pushed further right by its start, and
            // moves left by shift.
            float x = getWidth() + starts.get(i) - shift;
            // Baselines at one, two and three row heights.
            float y = rowHeight * (i % ROWS + 1);
            canvas.drawText(texts.get(i), x, y, paint);
        }
        // Asks for the next frame only while running. After stop(), the next frame is the last
        // one, and the texts stay where they are.
        if (running) postInvalidateOnAnimation();
    }
}
