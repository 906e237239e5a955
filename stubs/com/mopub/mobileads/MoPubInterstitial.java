// Stand-in for the MoPub SDK's interstitial (an ad service, not rebuilt). A load with a
// well-formed ad unit id (32 hex digits) gets a test ad; any other id fails. Showing a loaded ad
// shows it and the viewer dismisses it. Callbacks come on the main thread.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private final String adUnitId;
	private InterstitialAdListener listener;
	private boolean ready;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		main.post(new Runnable() {
			public void run() {
				ready = adUnitId != null && adUnitId.matches("[0-9a-f]{32}");
				if (listener == null) return;
				if (ready) listener.onInterstitialLoaded(MoPubInterstitial.this);
				else listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.MISSING_AD_UNIT_ID);
			}
		});
	}

	public boolean show() {
		if (!ready) return false;
		ready = false;
		main.post(new Runnable() {
			public void run() {
				if (listener == null) return;
				listener.onInterstitialShown(MoPubInterstitial.this);
				listener.onInterstitialDismissed(MoPubInterstitial.this);
			}
		});
		return true;
	}
}
