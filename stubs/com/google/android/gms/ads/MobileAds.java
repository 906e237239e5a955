// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): only the members the app
// calls. Each rewarded video instance serves test ads with no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

	public static void initialize(Context context, String applicationId) {
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd();
	}
}
