package com.mivevan.yourdekan.http;

import com.mivevan.yourdekan.App;
import com.mivevan.yourdekan.utils.NetworkUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a call at once with NoConnectivityException when the device has no network.
 */
public class ConnectivityInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Before App.mContext is set, the network check is skipped and the call goes through as
        // normal.
        if (App.mContext != null && !NetworkUtil.isConnected(App.mContext)) {
            throw new NoConnectivityException();
        }
        return chain.proceed(chain.request());
    }
}
