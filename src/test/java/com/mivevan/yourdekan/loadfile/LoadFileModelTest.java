/*
 * Downloads a body from a MockWebServer through LoadFileModel.loadPdfFile and checks that the
 * Retrofit callback receives the same bytes. It also checks that the static progress handler sees
 * read counts that never fall, over more than one report, ending at the total with done set. A 404
 * must reach the callback as a failure rather than as a body.
 */
package com.mivevan.yourdekan.loadfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app update download: the body reaches the callback whole, and the handler set by MainActivity
 * hears the bytes read growing up to the total, ending with done.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadFileModelTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Each entry is {read, total, 1 if done else 0}.
     */
    private final List<long[]> progress = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    /**
     * The callback records either the body bytes or any throwable, in order of arrival.
     */
    private final Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                results.add(response.body().bytes());
            } catch (IOException e) {
                results.add(e);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            results.add(t);
        }
    };

    @After
    public void tearDown() throws IOException {
        server.shutdown();
        // The progress handler is static, so it is cleared to keep a later test from reporting
        // into this test's list.
        LoadFileModel.ProgressHelper.setProgressHandler(null);
    }

    @Test
    public void downloadReportsProgressToTheEnd() {
        byte[] apk = new byte[100 * 1024];
        // The bytes cycle through all 256 values, so a chunk lost, repeated or shifted would fail
        // assertArrayEquals.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        LoadFileModel.ProgressHelper.setProgressHandler(new LoadFileModel.ProgressBean.ProgressHandler() {
            @Override
            protected void onProgress(long read, long total, long speed, boolean done) {
                progress.add(new long[]{read, total, done ? 1 : 0});
            }
        });
        LoadFileModel.loadPdfFile(server.url("/app.apk").toString(), callback);
        // This runs whatever is queued on the main looper before results and progress are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(apk, (byte[]) results.get(0));
        // More than one report means progress arrived in steps, not only once at the end.
        assertTrue(progress.size() > 1);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i)[0] >= progress.get(i - 1)[0]);
        }
        // The last report must be read == total == 102400 with done set.
        assertArrayEquals(new long[]{apk.length, apk.length, 1}, progress.get(progress.size() - 1));
    }

    @Test
    public void missingFileIsAFailure() {
        // The 404 must come to onFailure as a throwable whose message is HTTP 404, and not to
        // onResponse.
        server.enqueue(new MockResponse().setResponseCode(404));
        LoadFileModel.loadPdfFile(server.url("/gone.apk").toString(), callback);
        assertEquals("HTTP 404", ((Throwable) results.get(0)).getMessage());
    }
}
