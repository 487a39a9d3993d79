/*
 * Builds one Retrofit client for RetrofitApi on an OkHttp client. That client has 30-second
 * connect, read and write timeouts, uses CookiesManager as its cookie jar and adds two
 * interceptors. Callers reach the service through getIntence().create(); the first getIntence call
 * constructs it and later calls reuse it.
 */
package com.mivevan.yourdekan.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求相关工具
 */

public class HttpUtil {
    private RetrofitApi retrofitAPI;
    private final CookiesManager cookiesManager = new CookiesManager();
    public static HttpUtil mHttpUtil;

    public HttpUtil() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cookieJar(cookiesManager)
                .writeTimeout(30, TimeUnit.SECONDS);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("zcb", "OkHttp====Messages:" + message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        new OkHttpClient.Builder()
                .cookieJar(cookiesManager)
                .build();


        // OkHttp runs application interceptors in the order they are added, so
        // ConnectivityInterceptor sees each request before ResultInterceptor does.
        client.addInterceptor(new ConnectivityInterceptor());
        client.addInterceptor(new ResultInterceptor());
        OkHttpClient okHttpClient = client.build();

        // The base URL can be overridden with the yourdekan.api.url system property; Retrofit
        // rejects a base URL that does not end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("yourdekan.api.url", "https://app.sample-host.example/ydk-api/"))
                // Callbacks run on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()) //Json转换工厂.
                .client(okHttpClient)
                .build();
        retrofitAPI = retrofit.create(RetrofitApi.class);

    }

    /**
     * Returns the single proxy built in the constructor; nothing rebuilds it.
     */
    public RetrofitApi create() {
        return retrofitAPI;
    }

    public static HttpUtil getIntence() {
        if (mHttpUtil == null) {
            mHttpUtil = new HttpUtil();
        }
        return mHttpUtil;
    }
}
