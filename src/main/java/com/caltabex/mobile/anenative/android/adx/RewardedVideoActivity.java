/*
 * Activity that shows the rewarded video held by AdxManager as soon as it is created, after
 * loading its layout, and keeps the latest instance in a static field for other code to reach.
 */
package com.caltabex.mobile.anenative.android.adx;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

public class RewardedVideoActivity extends Activity {
    private static Activity _instance;

    public static Activity getInstance() { return _instance; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.getInstance().i("toz", "RewardedVideoActivity onCreate");
        // getInstance returns null until the first onCreate, then the most recently created
        // instance.
        _instance = RewardedVideoActivity.this;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rewarded_video);

        LogUtil.getInstance().i("toz", "RewardedVideoActivity setContentView done");

        // onCreate runs on the UI thread, so runOnUiThread executes show immediately, after
        // setContentView has returned.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.getInstance().i("toz", "RewardedVideoActivity run");
                show();
            }
        });
    }

    /**
     * Shows the ad without checking isLoaded; outcomes reach ActionScript only through the
     * listener set in AdxManager.init. The mediation adapter name is logged after show is called,
     * and with no ad object it just logs an error.
     */
    private void show() {
        RewardedVideoAd rewardedVideoAd = AdxManager.getRewardedVideoAd();

        if (rewardedVideoAd != null) {
            LogUtil.getInstance().i("toz", "RewardedVideoActivity show");
            rewardedVideoAd.show();
            LogUtil.getInstance().i("toz", "RewardedVideoActivity MediationAdapter = " + rewardedVideoAd.getMediationAdapterClassName());
        } else {
            LogUtil.getInstance().e("toz", "RewardedVideoActivity show error");
        }
    }
}
