/*
 * Checks that an upload through COSUtil of a file that does not exist ends in the listener's
 * onFail, delivered on the main looper, and never in onSuccess.
 */
package com.mivevan.yourdekan.cos;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.mivevan.yourdekan.Harness;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Uploads go through COSUtil, the app's own entry, which hands the answer back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends Harness {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * These fields are written by the listener on the main looper and read by the test only after
     * the looper has run.
     */
    private CosXmlResult result;
    private CosXmlClientException failure;

    @Test
    public void missingFileFailsThroughTheListener() throws Exception {
        // Each test gets its own bucket folder under the rule's temporary root, which is removed
        // after the test.
        System.setProperty("cos.bucket.dir", tmp.newFolder("bucket").getPath());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This path names a file that is never created under the temporary root.
        COSUtil.newIntence().upload(activity, new File(tmp.getRoot(), "none.jpg").getPath(), new OnResultListenerImp() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult cosXmlResult) {
                result = cosXmlResult;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                failure = exception;
            }
        });
        // until idles the main looper so the listener can run, and gives up after 10 s.
        until(() -> failure != null);
        // A success must not have arrived alongside the failure.
        assertNull(result);
    }
}
