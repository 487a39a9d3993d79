/*
 * Each public loader first skips destroyed activities. It then builds a Glide 3 request with a
 * default picture for loading and failure: morentu2 for pictures, morentx1 for avatars. The circle
 * and round helpers add a CenterCrop ahead of the shape, so the shape is cut from an image that
 * already fills the target. Several public methods only forward to another.
 */
package com.mivevan.yourdekan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mivevan.yourdekan.R;

/**
 * Image loading of the screens (Glide): plain, round-cornered, circular or blurred, with the
 * default picture (or default avatar) while loading and on failure.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.mipmap.morentu2);
    }

    /**
     * resId：加载中和失败时的图
     */
    public static void loadImage(Context context, String url, ImageView imageView, int resId) {
        if (destroyed(context)) return;
        // The same picture serves while loading and after a failure.
        Glide.with(context).load(url).placeholder(resId).error(resId).into(imageView);
    }

    /**
     * 视频封面
     */
    public static void loadConverImage(Context context, String url, ImageView imageView) {
        if (destroyed(context)) return;
        Glide.with(context).load(url).centerCrop().placeholder(R.mipmap.morentu2).error(R.mipmap.morentu2).into(imageView);
    }

    /**
     * 表情，可为动图
     */
    public static void loadImageGif(Context context, String url, ImageView imageView) {
        if (destroyed(context)) return;
        // SOURCE keeps the original download in the disk cache instead of a resized copy.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public static void loadBlurImage(Context context, String url, ImageView imageView) {
        if (destroyed(context)) return;
        // The image is cropped first, then shrunk to a third each way and blurred over 25 pixels
        // of that small copy.
        Glide.with(context).load(url).bitmapTransform(new CenterCrop(context), new BlurTransformation(context, 25, 3))
                .placeholder(R.mipmap.morentu2).into(imageView);
    }

    public static void loadImageCircle(Context context, String url, ImageView imageView) {
        if (destroyed(context)) return;
        circle(context, Glide.with(context).load(url), R.mipmap.morentx1).into(imageView);
    }

    public static void loadImageCircle(Context context, int resId, ImageView imageView) {
        if (destroyed(context)) return;
        // The resource is both the image and its own placeholder and error picture.
        circle(context, Glide.with(context).load(resId), resId).into(imageView);
    }

    public static void loadUserPhotoCircle(Context context, String url, ImageView imageView) {
        loadImageCircle(context, url, imageView);
    }

    /**
     * dp：圆角
     */
    public static void loadImageRound(Context context, String url, ImageView imageView, int dp) {
        if (destroyed(context)) return;
        round(context, Glide.with(context).load(url), dp, R.mipmap.morentu2).into(imageView);
    }

    public static void loadImageRounds(Context context, String url, ImageView imageView, int dp) {
        loadImageRound(context, url, imageView, dp);
    }

    /**
     * 不用缓存（同一地址的图会被换掉）
     */
    public static void loadImageRoundNoCache(Context context, String url, ImageView imageView, int dp) {
        if (destroyed(context)) return;
        // Skipping both caches fetches the image again on every call, so a changed file behind the
        // same address shows at once.
        round(context, Glide.with(context).load(url), dp, R.mipmap.morentu2)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public static void loadUserPhotoRound(Context context, String url, ImageView imageView, int dp) {
        if (destroyed(context)) return;
        round(context, Glide.with(context).load(url), dp, R.mipmap.morentx1).into(imageView);
    }

    /**
     * Glide refuses a screen that is already destroyed (a late answer reaching a screen that was
     * left): no load is started for it.
     */
    private static boolean destroyed(Context context) {
        // Only Activity contexts are checked; an application context always passes.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    private static <T> DrawableRequestBuilder<T> circle(Context context, DrawableRequestBuilder<T> builder, int resId) {
        // CenterCrop runs before the circle cut, so the circle is taken from the cropped image.
        return builder.transform(new CenterCrop(context), new GlideCircleTransform(context)).placeholder(resId).error(resId);
    }

    private static <T> DrawableRequestBuilder<T> round(Context context, DrawableRequestBuilder<T> builder, int dp, int resId) {
        // dp becomes pixels through ScreenUtil.dip2px before it reaches the transform.
        return builder.transform(new CenterCrop(context), new RoundTransform(context, ScreenUtil.dip2px(context, dp)))
                .placeholder(resId).error(resId);
    }

    /**
     * Glide: the image with round corners of radius pixels.
     */
    private static class RoundTransform extends BitmapTransformation {

        private final int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the input size; only the corners are cut away.
            int w = toTransform.getWidth(), h = toTransform.getHeight();
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so images with different radii are cached apart.
            return "RoundTransform(radius=" + radius + ")";
        }
    }
}
