/*
 * Builds one shared Retrofit client for the WeChat, Weibo and QQ web APIs. create keeps a single
 * instance and replaces it whenever a different non-null base URL is requested, and getRetrofitAPI
 * exposes the IWX calls bound to that base. Each IWX path is relative, so a call reaches the right
 * service only when the instance was created with the matching base: WXurl for accessToken and
 * userInfo, WBurl for getWBinfo, QQurl for getQQinfo.
 */
package com.mivevan.yourdekan.third;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class WXRequest {
    //单例
    private static WXRequest mInstance;
    private Retrofit retrofit;
    public static String WBurl = "https://api.weibo.com/2/";
    public static String QQurl = "https://graph.qq.com/user/";
    // WeChat's address is a setting, so runs reach a stand-in on this machine.
    public static String WXurl = System.getProperty("yourdekan.wx.url", "https://api.weixin.qq.com/sns/");
    private IWX iwx;
    //当前实例使用的 baseUrl
    private String base;

    /**
     * Each instance is tied to one base URL, stored in base so create can tell whether a new
     * instance is needed; connect, read and write timeouts are 10 seconds each.
     */
    private WXRequest(String base) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        //日志显示级别，请求中含有密钥和token，不输出
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("zcb", "OkHttp====Messages:" + message);
            }
        });
        // With level NONE the interceptor stays in the chain but passes nothing to its logger.
        loggingInterceptor.setLevel(level);
        //OkHttp进行添加拦截器loggingInterceptor
        builder.addInterceptor(loggingInterceptor);

        OkHttpClient client = builder.build();
        // Retrofit requires the base URL to end in a slash, and relative paths are appended after
        // it; for example, the sns/ base plus oauth2/access_token gives a path ending in
        // sns/oauth2/access_token.
        retrofit = new Retrofit.Builder().baseUrl(base)
                // Callbacks run on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client).build();
        iwx = retrofit.create(IWX.class);
        this.base = base;
    }

    public static WXRequest create(String base) {
        // The unsynchronized test skips locking when the current instance already fits, and the
        // repeat inside the lock rechecks after waiting. A null base never replaces an existing
        // instance. Asking for WBurl after WXurl builds a new client, while earlier callers keep
        // their old IWX.
        if (mInstance == null || (base != null && !base.equals(mInstance.base))) {
            synchronized (WXRequest.class) {
                if (mInstance == null || (base != null && !base.equals(mInstance.base))) {
                    mInstance = new WXRequest(base);
                }
            }
        }
        return mInstance;
    }

    public IWX getRetrofitAPI() {
        return iwx;
    }

    public interface IWX {
        /**
         * 微信授权码换取access_token和openid
         */
        @GET("oauth2/access_token")
        Call<ResponseBody> accessToken(@Query("appid") String appId, @Query("secret") String secret,
                                       @Query("code") String code, @Query("grant_type") String grantType);


        /**
         * 获取微信用户信息
         */
        @GET("userinfo")
        Call<ResponseBody> userInfo(@Query("access_token") String access_token, @Query("openid") String openid);


        /**
         * 获取 微博 用户信息
         *
         * @param access_token
         * @param uid
         * @return
         */
        @GET("users/show.json")
        Call<ResponseBody> getWBinfo(@Query("access_token") String access_token, @Query("uid") String uid);

        /**
         * 获取QQ信息
         *
         * @param access_token qq的token
         * @param openid       qq的id
         * @return qq UserInfo user对象
         */
        @GET("get_simple_userinfo")
        Call<ResponseBody> getQQinfo(@Query("access_token") String access_token,
                                     @Query("openid") String openid,
                                     @Query("oauth_consumer_key") String oauth_consumer_key,
                                     @Query("format") String format);


    }
}
