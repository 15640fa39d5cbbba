package com.cayer.baselibrary.applications;

import android.app.Application;
import android.content.Context;

/** Stand-in for another library's Application: keeps the application context. */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
