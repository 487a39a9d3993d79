package com.mivevan.yourdekan.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The like / dislike animations of PopUtils.showSvgaDialog. The SVGA player is not available here,
 * so an animation is its picture growing in and then fading out; init keeps the pictures of
 * ContantParmer.SVGALIST, the like one first.
 */
public class SvgaUtils {

    private static int[] images = ContantParmer.SVGALIST;

    /**
     * list must hold at least two pictures: index 0 for a like and index 1 for a dislike.
     */
    public static void init(Context context, int[] list) {
        images = list;
    }

    /**
     * 在 imageView 上播放动画（type 1 赞 2 踩），播完后执行 end
     */
    public static void play(ImageView imageView, int type, Runnable end) {
        // Any type other than 2 plays the like picture.
        imageView.setImageResource(images[type == 2 ? 1 : 0]);
        AnimationSet set = new AnimationSet(true);
        // Grows from 30% to full size around the view's centre in 500 ms.
        ScaleAnimation scale = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        // The fade starts at 1200 ms, so the set ends at 1600 ms, which is when end runs.
        alpha.setStartOffset(1200);
        alpha.setDuration(400);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        // The faded-out state is kept after the end, so the picture stays invisible until the next
        // play.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // end must not be null.
                end.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(set);
    }
}
