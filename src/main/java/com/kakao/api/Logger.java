/*
 * Writes the SDK's messages to the Android log under one tag, through a shared instance.
 */
package com.kakao.api;

import android.util.Log;

/**
 * The SDK's log; debug lines only in a debug build.
 */
public class Logger {
    private static final String TAG = "kakao-android-sdk";
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void d(String message) {
        // Debug lines are dropped in release builds; warnings and errors always go out.
        if (BuildConfig.DEBUG) Log.d(TAG, message);
    }

    public void w(String message) {
        Log.w(TAG, message);
    }

    public void e(String message) {
        Log.e(TAG, message);
    }
}
