package com.mivevan.yourdekan.loadfile;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads a file (the new apk) through LoadFileApi, on the calling thread, and tells the
 * ProgressHandler set in ProgressHelper how much of the body has been read.
 */
public class LoadFileModel {

    /**
     * Runs the download on the calling thread (UpLoadIntentService's worker thread), so the callback
     * reads the body there and the service lives until the file is written; an answer that is not
     * 2xx, or a failed request, goes to onFailure.
     */
    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        // Uses a new client for each download. As a network interceptor, it counts bytes as they
        // come off the wire; a gzip body is measured before it is unpacked.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        okhttp3.Response response = chain.proceed(chain.request());
                        // Wraps the body so that each read is reported through ProgressHelper.
                        return response.newBuilder().body(new ProgressBody(response.body())).build();
                    }
                })
                .build();
        // The base is never used: LoadFileApi takes the whole address with @Url.
        Call<ResponseBody> call = new Retrofit.Builder().baseUrl("http://localhost/").client(client).build()
                .create(LoadFileApi.class).loadPdfFile(url);
        try {
            // Blocks until the headers arrive, so it must not run on the main thread.
            Response<ResponseBody> response = call.execute();
            // The body is still unread here; the callback must read it and close it.
            if (response.isSuccessful()) {
                callback.onResponse(call, response);
            } else {
                callback.onFailure(call, new IOException("HTTP " + response.code()));
            }
        } catch (Exception e) {
            // An exception thrown inside callback.onResponse also lands here, so onFailure can
            // follow onResponse.
            callback.onFailure(call, e);
        }
    }

    /**
     * The body as read, each read told to ProgressHelper's handler.
     */
    private static class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once, on the first call; the clock for the speed starts then.
            if (source == null) {
                long start = System.currentTimeMillis();
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // The final read returns -1 and adds nothing to the count.
                        read += n == -1 ? 0 : n;
                        // At least 1 ms, so a read in the first millisecond cannot divide by zero.
                        // Example: 512000 bytes after 2000 ms gives 256000 bytes a second.
                        long time = Math.max(1, System.currentTimeMillis() - start);
                        // contentLength() is -1 when unknown. done becomes true only on the read
                        // that returns -1, and every read posts one message.
                        ProgressHelper.send(read, contentLength(), read * 1000 / time, n == -1);
                        return n;
                    }
                });
            }
            return source;
        }
    }

    public static class ProgressBean {

        /**
         * Hears the progress of the download on the main thread: bytes read, the total (-1 when
         * unknown), bytes a second, and whether the body has been read to its end.
         */
        public abstract static class ProgressHandler {

            /**
             * Bound to the main looper, so onProgress always runs on the UI thread.
             */
            private final Handler handler = new Handler(Looper.getMainLooper());

            protected abstract void onProgress(long progress, long total, long speed, boolean done);

            void send(long progress, long total, long speed, boolean done) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(progress, total, speed, done);
                    }
                });
            }
        }
    }

    public static class ProgressHelper {

        /**
         * One handler for the whole app. Setting a new one replaces the old; null stops the
         * reports.
         */
        private static ProgressBean.ProgressHandler progressHandler;

        public static void setProgressHandler(ProgressBean.ProgressHandler handler) {
            progressHandler = handler;
        }

        static void send(long progress, long total, long speed, boolean done) {
            // Read once into a local, so a change to null between the check and the call cannot
            // throw.
            ProgressBean.ProgressHandler handler = progressHandler;
            if (handler != null) {
                handler.send(progress, total, speed, done);
            }
        }
    }
}
