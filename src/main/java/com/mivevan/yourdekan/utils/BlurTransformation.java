/*
 * Draws the source shrunk by sampling into a pooled bitmap, then blurs its pixel array in place.
 * transform alternates pass across rows (pixels into tmp) and down columns (tmp back into pixels)
 * twice, so the final result is in pixels again. pass keeps running per-channel sums through add.
 * getId includes both settings, so blurs with different settings are cached apart.
 */
package com.mivevan.yourdekan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide: the image made smaller by sampling, then blurred over radius pixels (two box-blur passes
 * each way, close to a Gaussian blur). Used behind covers and for hidden meet photos.
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * A window of 2 * radius + 1 pixels; a radius of 0 copies the pixels unchanged.
     */
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        // Clamped to at least 1, so the size divisions and the scale below never divide by zero.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: 300x200 with sampling 3 gives 100x66. The max keeps a tiny source from giving a
        // zero size.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // With the canvas scaled, drawing the source at 0,0 fills the small bitmap exactly.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 2; i++) {
            pass(pixels, tmp, w, h, false);
            pass(tmp, pixels, w, h, true);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box-blur pass of src into dst along the rows, or the columns when vertical.
     */
    private void pass(int[] src, int[] dst, int w, int h, boolean vertical) {
        // Across rows there are h lines of w pixels, one index apart. Down columns there are w
        // lines of h pixels, w indexes apart.
        int lines = vertical ? w : h, len = vertical ? h : w;
        int step = vertical ? w : 1, lineStep = vertical ? 1 : w;
        int div = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int[] sum = new int[4];
            // Out-of-range indexes clamp to the edge. With radius 2, the first window sums pixels
            // 0,0,0,1,2.
            for (int i = -radius; i <= radius; i++) {
                add(sum, src[base + Math.min(Math.max(i, 0), len - 1) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                // Each channel average is at most 255, so shifting it into its byte cannot spill
                // into the next channel.
                dst[base + i * step] = sum[0] / div << 24 | sum[1] / div << 16 | sum[2] / div << 8 | sum[3] / div;
                // The window slides by adding the pixel entering at i+radius+1 and removing the
                // one leaving at i-radius, both clamped.
                add(sum, src[base + Math.min(i + radius + 1, len - 1) * step], 1);
                add(sum, src[base + Math.max(i - radius, 0) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // An unsigned shift, so alpha values above 127 do not come out negative.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xFF);
        sum[2] += sign * (color >> 8 & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
