/*
 * Shows a picture loaded from a string source, cropped to fill the view, keeps the loaded bitmap
 * and can make a scaled copy of it. setPhoto starts a Glide bitmap load. On arrival the bitmap is
 * stored and shown before the listener hears onConfig, so getThumb already works inside that
 * callback. Until a load succeeds, getThumb returns null.
 */
package com.mivevan.yourdekan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;

/**
 * The picture that is shared: setPhoto loads it and tells the listener onConfig when it is in
 * (onCancle when it fails); getThumb is the small copy a share card carries.
 */
public class ShareImgView extends ImageView {

    /**
     * Thumbnail width in pixels; the height follows the picture's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private OnSelectListenerImpl listener;
    private Bitmap bitmap;

    public ShareImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setListener(OnSelectListenerImpl listener) {
        this.listener = listener;
    }

    public void setPhoto(String photo) {
        Glide.with(getContext()).load(photo).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                bitmap = resource;
                setImageBitmap(resource);
                if (listener != null) {
                    listener.onConfig();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
    }

    public Bitmap getThumb() {
        if (bitmap == null) return null;
        // Multiplying before dividing keeps the integer ratio accurate, e.g. a 600×400 bitmap
        // gives 150×400/600 = 100. The floor of 1 stops a very wide picture from producing a zero
        // height, which createScaledBitmap rejects.
        int height = Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
    }
}
