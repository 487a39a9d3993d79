package com.mivevan.yourdekan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The update (J13): confirm starts the download, its progress shows in place of the buttons; a
 * closable update can be put off and goes away when done, a forced one cannot and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class UpLoadApkDialogTest {

    private UpLoadApkDialog dialog;
    private int confirmed;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new UpLoadApkDialog(activity, R.style.dialog);
        dialog.setListener(new OnSelectListenerImpl() {
            @Override
            public void onConfig() {
                confirmed++;
            }
        });
        dialog.setDesMess("修复已知问题");
    }

    @Test
    public void forcedUpdateCannotBeClosedAndShowsItsProgress() {
        dialog.isCanClose(false);
        dialog.show();
        assertEquals("修复已知问题", this.<TextView>find(R.id.tv_des).getText().toString());
        assertEquals(View.GONE, find(R.id.tv_cancle).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        find(R.id.tv_config).performClick();
        assertEquals(1, confirmed);
        dialog.setProgress(50);
        assertEquals(50, this.<ProgressBar>find(R.id.pb_progress).getProgress());
        assertEquals("已下载50%", this.<TextView>find(R.id.tv_progress).getText().toString());
        assertEquals(View.GONE, find(R.id.tv_config).getVisibility());
        dialog.setProgress(100);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void closableUpdateCanBePutOffAndCloses() {
        dialog.isCanClose(true);
        dialog.show();
        find(R.id.tv_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, confirmed);

        dialog.show();
        dialog.setProgress(99);
        assertTrue(dialog.isShowing());
        dialog.setProgress(100);
        assertFalse(dialog.isShowing());
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(int id) {
        return (V) dialog.findViewById(id);
    }
}
