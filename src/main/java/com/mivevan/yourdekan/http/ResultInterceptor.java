package com.mivevan.yourdekan.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns an HTTP error into a failure of the call: 401 and other 4xx answers become a
 * StatusCodeException with the server's message, 5xx answers an HttpIntefException.
 */
public class ResultInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        int code = response.code();
        // 2xx answers pass through with the body unread, so the converter can still read it.
        if (response.isSuccessful()) {
            return response;
        }
        // The default text, e.g. 请求失败(404), is kept when the body holds no message.
        String message = "请求失败(" + code + ")";
        try {
            // An empty or non-JSON body makes this throw, and the default message stays.
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (json.has("message")) message = json.get("message").getAsString();
        } catch (RuntimeException ignored) {
            // 没有JSON正文时用默认提示
        } finally {
            response.close();
        }
        // For 5xx answers the server's message is dropped; only the code goes on.
        if (code >= 500) {
            throw new HttpIntefException(code);
        }
        throw new StatusCodeException(code, message);
    }
}
