/*
 * Draws the letters in equal-height rows down the view and maps a touch's y position to a row.
 * Each new row reached during a press or slide is reported once to the listener and highlighted.
 * Releasing or cancelling clears the highlight.
 */
package com.mivevan.yourdekan.view.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivevan.yourdekan.intef.OnSelectListenerImpl;

/**
 * The A–Z (and #) letter bar beside the address book; touching or sliding over a letter hands it
 * to the listener's onConfig(letter).
 */
public class AlphaSearchView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", IndexUtil.OTHER};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListenerImpl<String> listener;
    /**
     * Index of the highlighted letter, or -1 when there is none; it also makes sure a letter is
     * reported only when the finger enters a new row.
     */
    private int choose = -1;

    public AlphaSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(OnSelectListenerImpl<String> listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFFFF203E : 0xFF666666);
            // The baseline sits half a text size below the row's middle, which roughly centres the
            // glyphs vertically in each row.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else {
            // The index is clamped, so a slide above or below the view still picks the first or
            // last letter, e.g. y = 0 gives A.
            int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
            if (index != choose && listener != null) {
                listener.onConfig(LETTERS[index]);
            }
            choose = index;
        }
        invalidate();
        return true;
    }
}
