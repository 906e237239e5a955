// Stand-in for the Google Mobile Ads SDK's rewarded video (an ad service, not rebuilt). A load
// with a well-formed ad unit id ("ca-app-pub-<16 digits>/<10 digits>") gets a test video; any
// other id fails with error 1 (invalid request). Showing a loaded video plays it to the end:
// opened, started, completed, rewarded, closed. Callbacks come on the main thread.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final Handler main = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener listener;
	private boolean loaded;
	private String adapter;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final String adUnitId, final AdRequest request) {
		main.post(new Runnable() {
			public void run() {
				if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}")) {
					loaded = true;
					adapter = request.getAdapter() == null ? null : request.getAdapter().getName();
					if (listener != null) listener.onRewardedVideoAdLoaded();
				} else if (listener != null) {
					listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		main.post(new Runnable() {
			public void run() {
				if (listener == null) return;
				listener.onRewardedVideoAdOpened();
				listener.onRewardedVideoStarted();
				listener.onRewardedVideoCompleted();
				listener.onRewarded(new RewardItem() {
					public String getType() {
						return "reward";
					}

					public int getAmount() {
						return 1;
					}
				});
				listener.onRewardedVideoAdClosed();
			}
		});
	}

	public String getMediationAdapterClassName() {
		return adapter;
	}
}
