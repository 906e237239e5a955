/*
 * Entry activity derived from the AIR app entry. It performs the inherited creation, then logs one
 * info message under "toz", and its activity-result override has no body.
 */
package com.caltabex.mobile.anipang.lgt.dev;

import air.com.adobe.appentry.AppEntry;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MainApp extends AppEntry {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("toz", "DEV CREATED");
    }
}
