/*
 * Activity that shows the interstitial held by AdxManager as soon as it is created, after loading
 * its layout, and keeps the latest instance in a static field for other code to reach.
 */
package com.caltabex.mobile.anenative.android.adx;

import android.app.Activity;
import android.os.Bundle;

import com.mopub.mobileads.MoPubInterstitial;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

public class InterstitialVideoActivity extends Activity {
    private static Activity _instance;

    public static Activity getInstance() { return _instance; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.getInstance().i("toz", "InterstitialVideoActivity onCreate");
        // getInstance returns null until the first onCreate, then the most recently created
        // instance.
        _instance = InterstitialVideoActivity.this;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interstitial_video);

        LogUtil.getInstance().i("toz", "InterstitialVideoActivity setContentView done");

        // onCreate runs on the UI thread, so runOnUiThread executes show immediately, after
        // setContentView has returned.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.getInstance().i("toz", "InterstitialVideoActivity run");
                show();
            }
        });
    }

    /**
     * Shows the ad without checking AdxManager's loaded flag; outcomes reach ActionScript only
     * through the listener set in AdxManager.init, and with no interstitial it just logs.
     */
    private void show() {
        MoPubInterstitial interstitialVideoAd = AdxManager.getInterstitialVideoAd();

        if (interstitialVideoAd != null) {
            LogUtil.getInstance().i("toz", "InterstitialVideoActivity show");
            interstitialVideoAd.show();
        } else {
            LogUtil.getInstance().e("toz", "InterstitialVideoActivity show error");
        }
    }
}
