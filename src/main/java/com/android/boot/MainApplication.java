/*
 * Hands the application to ACCA in onCreate, after the framework's own setup. As a result, the
 * settings and the activity tracking are in place before the first activity starts.
 */
package com.android.boot;

import android.app.Application;

import com.tencent.ACCA;

/**
 * Hands the application to ACCA before any activity is created.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ACCA.OnApplicationCreate(this);
    }
}
