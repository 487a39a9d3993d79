/*
 * Opens PictureSelector's gallery or camera for an activity and has one shared Glide engine draw
 * every thumbnail and preview. Each opener builds a selector on the activity and ends with
 * forResult(requestCode), so the picked media come back to that activity's onActivityResult under
 * the same code. The engine plugs into the selector's ImageEngine hooks. Plain, folder and grid
 * images load straight into their views, while a long picture shown in a SubsamplingScaleImageView
 * is fetched as a bitmap and handed to that view.
 */
package com.mivevan.yourdekan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * The gallery and the camera (PictureSelector); the chosen files come back to the screen's
 * onActivityResult with requestCode, read by PictureSelector.obtainMultipleResult.
 */
public class PhotoUtils {

    /**
     * 相册选图，最多 maxNum 张；selectList 为已选的（可为 null）
     */
    public static void openPhoto(Activity activity, int maxNum, int requestCode, List<LocalMedia> selectList) {
        // The selection mode follows the cap: maxNum 1 gives single choice, and 9 gives multiple
        // choice with at most nine. selectionData pre-marks files picked earlier, so reopening the
        // gallery keeps them ticked.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.ENGINE)
                .maxSelectNum(maxNum).selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .selectionData(selectList).forResult(requestCode);
    }

    /**
     * 拍照（chooseMode 1）或录像（2），见 PictureMimeType
     */
    public static void openCamera(Activity activity, int chooseMode, int requestCode) {
        // chooseMode is passed straight to openCamera, so it must be one of PictureMimeType's mode
        // values.
        PictureSelector.create(activity).openCamera(chooseMode).imageEngine(GlideEngine.ENGINE).forResult(requestCode);
    }

    /**
     * 录像
     */
    public static void openVideo(Activity activity, int requestCode) {
        openCamera(activity, PictureMimeType.ofVideo(), requestCode);
    }

    /**
     * PictureSelector's pictures drawn by Glide.
     */
    private static class GlideEngine implements ImageEngine {

        /**
         * One stateless instance serves every opener; Glide.with(context) ties each load to the
         * caller's context, not to the engine.
         */
        static final GlideEngine ENGINE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            // A missing or hidden long-image view means the preview is an ordinary ImageView, so
            // the plain load is used and the callback is never called.
            if (longImageView == null || longImageView.getVisibility() != View.VISIBLE) {
                loadImage(context, url, imageView);
                return;
            }
            // asBitmap makes Glide decode to a Bitmap that can be wrapped in an ImageSource. The
            // target is built on imageView only to receive the load's start, failure and result.
            Glide.with(context).load(url).asBitmap().into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // The loading indicator is shown when the load starts and hidden again either
                    // on failure or once a bitmap arrives.
                    if (callback != null) callback.onShowLoading();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if (callback != null) callback.onHideLoading();
                }

                @Override
                protected void setResource(Bitmap resource) {
                    // setResource is overridden so the bitmap goes to longImageView instead of
                    // imageView. A null bitmap leaves both views and the loading indicator as they
                    // were.
                    if (resource != null) {
                        if (callback != null) callback.onHideLoading();
                        longImageView.setImage(ImageSource.bitmap(resource));
                    }
                }
            });
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // centerCrop fills the view and cuts off the edges, for folder covers and grid cells
            // alike.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
