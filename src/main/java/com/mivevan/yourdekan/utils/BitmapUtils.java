/*
 * Makes bitmaps from a video's frame or from a laid-out view. Both return null when they have
 * nothing to draw.
 */
package com.mivevan.yourdekan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;

import java.util.HashMap;

/**
 * Bitmaps taken from a video (its cover frame) or from a view on the screen (share posters).
 */
public class BitmapUtils {

    /**
     * 视频的第一帧，本地路径或网络地址；取不到时为 null
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // Released in finally, whether a frame was read or the call threw.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A null videoUrl throws here, and the catch turns that into null.
            if (videoUrl.startsWith("http")) {
                // Remote addresses go through the overload with an empty header map; other strings
                // are treated as local paths.
                retriever.setDataSource(videoUrl, new HashMap<>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 把 view 画成图（白底）；还没有大小的 view 为 null
     */
    public static Bitmap loadBitmapFromView(View view) {
        // A view that is not laid out yet has zero size, and createBitmap throws for zero.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes the view's transparent areas come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
