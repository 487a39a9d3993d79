package com.mivevan.yourdekan.cos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Uploads go through COSUtil, the app's own entry, into the local bucket folder.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Long> progress = new ArrayList<>();
    private CosXmlResult result;
    private CosXmlClientException failure;

    private void upload(String path) throws Exception {
        System.setProperty("cos.bucket.dir", tmp.newFolder("bucket").getPath());
        System.setProperty("cos.bucket.url", "http://127.0.0.1/cos/");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        COSUtil.newIntence().upload(activity, path, new OnResultListenerImp() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult cosXmlResult) {
                result = cosXmlResult;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                failure = exception;
            }

            @Override
            public void onProgress(long complete, long target) {
                progress.add(complete);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result == null && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void fileLandsInTheBucketWithProgressAndUrl() throws Exception {
        File file = tmp.newFile("clip.mp4");
        byte[] bytes = new byte[20000];
        new java.util.Random(1).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        upload(file.getPath());
        assertNotNull(result);
        String url = ((com.tencent.cos.xml.transfer.COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1/cos/Android/\\d{8}/\\d+\\.mp4"));
        String key = url.substring(url.indexOf("Android/"));
        File stored = new File(System.getProperty("cos.bucket.dir"), key);
        assertArrayEquals(bytes, Files.readAllBytes(stored.toPath()));
        assertEquals(Long.valueOf(20000), progress.get(progress.size() - 1));
        assertTrue(progress.size() > 1);
    }

    @Test
    public void missingFileFailsThroughTheListener() throws Exception {
        upload(new File(tmp.getRoot(), "none.jpg").getPath());
        assertNotNull(failure);
        assertEquals(null, result);
    }
}
