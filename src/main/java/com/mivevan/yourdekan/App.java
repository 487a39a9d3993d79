/*
 * Keeps the running Application in two static fields, set in onCreate and null before it runs.
 */
package com.mivevan.yourdekan;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    public static Context mContext;
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        application = this;
    }
}
