/*
 * Starts the app from its splash screen as a device would and follows the screen each screen
 * starts until none starts another. It then prints the visible texts of the last screen, or of a
 * dialog showing over it, and draws that view into target/start.png.
 */
package com.mivevan.yourdekan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevan.yourdekan.ui.base.MySplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the app as a device starts it, App then the launcher, against the backend
 * replacement; each screen a screen starts is started in turn. Prints the visible texts of the screen
 * it reaches and saves it as target/start.png. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start extends Harness {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        // This runs main-looper tasks due within one simulated second, so a start posted with a
        // delay up to that long happens before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The next screen's class comes from the intent's component name, and asSubclass fails
            // if it is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A dialog that is still showing sits over the activity, so it is what gets printed and
        // drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (screen == activity.getWindow().getDecorView() ? "" : " (dialog)"));
        printTexts(screen);
        // The bitmap takes the laid-out size of the chosen view, drawn for real because graphics
        // mode is NATIVE.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * This walks the tree depth first and skips a hidden view together with all its children,
     * because none of them is shown.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
