package com.caltabex.extension.android.adpopcorn;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
