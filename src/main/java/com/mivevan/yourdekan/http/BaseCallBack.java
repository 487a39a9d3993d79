/*
 * Adapts Retrofit's Callback to three abstract hooks. Responses go straight to onSuccess. Each
 * failure is turned into a fixed Chinese message for onFail according to its exception type, and a
 * StatusCodeException also reports its code through onReStatus first. Any other throwable gets the
 * generic server-link message.
 */
package com.mivevan.yourdekan.http;

import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack<T> implements Callback<T> {
    @Override
    public void onResponse(Call call, Response response) {
        onSuccess(response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        if (t instanceof ConnectException) {
            onFail("连接服务器异常！");
        } else if (t instanceof SocketTimeoutException) {
            onFail("服务器响应超时！");
        } else if (t instanceof NoConnectivityException) {
            onFail("请检查网络！");
        } else if (t instanceof StatusCodeException) {
            // onReStatus runs before onFail, so the code arrives ahead of the message; the
            // concatenation turns a null error text into the string "null".
            StatusCodeException e = (StatusCodeException) t;
            onReStatus(e.getCode());
            onFail(e.getErroMess() + "");
        } else if (t instanceof JsonSyntaxException) {
            onFail("数据解析出现错误！");
        } else if (t instanceof HttpIntefException) {//自定义异常
            onFail("数据请求出现错误！");
        } else {
            onFail("服务器链接错误！");
        }
        Log.d("onFailMessage", "onFailure: " + t);
        Log.e("onErrMessage", " " + t.getMessage());
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFail(String msg);

    public abstract void onReStatus(int status);
}
