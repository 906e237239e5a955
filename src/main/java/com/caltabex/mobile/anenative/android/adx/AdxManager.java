/*
 * Drives rewarded video and interstitial ads and reports each outcome to ActionScript as a status
 * event whose code is the action name and whose level is a JSON string. init starts the MoPub SDK;
 * its completion callback creates the rewarded instance and, when an interstitial id is given, a
 * MoPub interstitial, attaches listeners and requests the first loads. All state is in static
 * fields shared by init, the SDK listeners, the delayed checks and the play methods. A flag set by
 * the reward or shown callback decides at close whether to report OK, with a 500 ms recheck when
 * it is unset.
 */
package com.caltabex.mobile.anenative.android.adx;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import org.json.JSONObject;

public class AdxManager {
	/**
	 * loadInterstitialAd refuses only when _tryCount exceeds this, so starting from 0 it issues
	 * loads at counts 0 through 5, six in all, before stopping; onInterstitialLoaded resets the
	 * count to 0.
	 */
	private static final int MAX_TRY_COUNT = 5;
	static final String SUB_APP_ID = "YOUR_SUB_APP_ID";
	static final String SUB_ZONE_ID = "YOUR_SUB_ZONE_ID";
	/**
	 * Stays null until the MoPub completion callback assigns it; play checks for null and reports
	 * ERROR_NOT_INITIALIZED, while loadRewardedVideoDataAdMob assumes it is set.
	 */
	private static RewardedVideoAd _rewardedVideoAd = null;
	private static String APP_ID = null;
	private static String UNIT_ID = null;

	/**
	 * Created only when UNIT_ID_INTERSTITIAL is non-empty, so it stays null otherwise and
	 * playInterstitial then reports an error.
	 */
	private static MoPubInterstitial _interstitialAd = null;
	private static String UNIT_ID_INTERSTITIAL = null;
	/**
	 * True only between onInterstitialLoaded and the next loadInterstitialAd call, which clears it
	 * before requesting; playInterstitial shows the ad only while it is true.
	 */
	private static boolean _isLoadedInterstitial = false;
	private static int _tryCount = 0;
	
	/**
	 * Set by onRewarded and cleared by play, by the close handler after reporting OK, and by the
	 * delayed check, so each show is judged on its own reward.
	 */
	private static boolean _isWatched = false;
	/**
	 * Same role for the interstitial: set by onInterstitialShown and cleared once its result is
	 * reported.
	 */
	private static boolean _isWatchedInterstitial = false;
	
	/**
	 * Target of every dispatch; while it is null, dispatchStatusEventAsync throws inside its try
	 * and the event is only logged.
	 */
	private static FREContext _context = null;
	
	//초기화
	public static void init(FREContext context, String app_id, String unit_id, String unit_id_interstitial)
	{
		LogUtil.getInstance().i("toz", "AdxManager init start");
		// The ids and context are stored before any SDK call because the asynchronous callbacks
		// and later load calls read them from these fields.
		_context = context;
		APP_ID = app_id;
		UNIT_ID = unit_id;
		UNIT_ID_INTERSTITIAL = unit_id_interstitial;

		try
		{
			// Chooses the id given to the MoPub configuration: with an empty interstitial id the
			// rewarded UNIT_ID is used and the interstitial checks inside the callback do not
			// pass, so no interstitial is created; any other value, including null since
			// "".equals(null) is false, takes the else branch.
			if ("".equals(UNIT_ID_INTERSTITIAL)) {
				LogUtil.getInstance().i("toz", "ADXGDPR.init");
				if (_context != null && _context.getActivity() != null)
				{
					// initializeSdk returns before setup is done; everything else, including the
					// INIT result, happens in onInitializationFinished, so init itself dispatches
					// nothing on this path.
					MoPub.initializeSdk(_context.getActivity(),
							new SdkConfiguration.Builder(UNIT_ID).build(),
							new SdkInitializationListener() {
								@Override
								public void onInitializationFinished() {
									// Rechecked because the callback runs later and the static
									// context may have been replaced by another init call in
									// between.
									if (_context != null && _context.getActivity() != null) {
										// Google Mobile Ads is initialized with APP_ID and the
										// rewarded instance is taken for the current activity; the
										// listener is attached before the first load so no load
										// result is missed.
										MobileAds.initialize(_context.getActivity(), APP_ID);
										_rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(_context.getActivity());
									} else {
										LogUtil.getInstance().e("toz", "Adx not initialized!!! _context is null");
										dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
										return;
									}

									_rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
										@Override
										public void onRewardedVideoAdLoaded() {

											// Sent on every successful load, including the
											// automatic reload after each close, not just the
											// first.
											dispatchStatusEventAsync(AdxExtension.LOAD, AdxExtension.OK);
											LogUtil.getInstance().i("toz", "onRewardedVideoAdLoaded");
										}

										@Override
										public void onRewardedVideoAdOpened() {

											LogUtil.getInstance().i("toz", "onRewardedVideoAdOpened");
										}

										@Override
										public void onRewardedVideoStarted() {
											LogUtil.getInstance().i("toz", "onRewardedVideoStarted");
										}

										@Override
										public void onRewardedVideoAdClosed() {
											LogUtil.getInstance().i("toz", "onRewardedVideoAdClosed");

											// If onRewarded came before close, PLAY OK goes out at
											// once; otherwise delayedCheckReward waits 500 ms in
											// case the reward callback arrives after the close.
											if (_isWatched) {
												dispatchStatusEventAsync(AdxExtension.PLAY, AdxExtension.OK);
												_isWatched = false;
											} else {
												delayedCheckReward();
											}

											// Requests the next ad right away so a later play
											// finds one loaded.
											loadRewardedVideoDataAdMob();
										}

										@Override
										public void onRewarded(RewardItem rewardItem) {
											LogUtil.getInstance().i("toz", "onRewarded");

											if (rewardItem != null) {
												LogUtil.getInstance().i("toz", "type : " + rewardItem.getType() + ", amount : " + rewardItem.getAmount());
											}

											// Only records the reward; the PLAY result is sent
											// from the close path.
											_isWatched = true;
										}

										@Override
										public void onRewardedVideoAdLeftApplication() {
											LogUtil.getInstance().i("toz", "onRewardedVideoAdLeftApplication");
										}

										@Override
										public void onRewardedVideoAdFailedToLoad(int i) {
											LogUtil.getInstance().i("toz", "onRewardedVideoAdFailedToLoad " + i);

											// No retry here; the next play finds the ad not
											// loaded, reports 500 and requests a reload.
											dispatchStatusEventAsync(AdxExtension.LOAD, AdxExtension.ERROR_VIDEO_LOAD_FAILED);
										}

										@Override
										public void onRewardedVideoCompleted() {
											LogUtil.getInstance().i("toz", "onRewardedVideoCompleted");
										}
									});

									if (!"".equals(UNIT_ID_INTERSTITIAL)) {
										_interstitialAd = new MoPubInterstitial(_context.getActivity(), UNIT_ID_INTERSTITIAL);
										_interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
											@Override
											public void onInterstitialLoaded(MoPubInterstitial interstitial) {
												LogUtil.getInstance().i("toz", "onInterstitialLoaded");
												// A successful load makes the ad playable and
												// restores the full retry budget.
												_isLoadedInterstitial = true;
												_tryCount = 0;
											}

											@Override
											public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
												LogUtil.getInstance().i("toz", "onInterstitialFailed : " + errorCode.toString());

												// Reported as a PLAY_INTERSTITIAL failure (600) even
												// when the load came from init or a reload rather
												// than a play request, then retried until the try
												// count runs out.
												dispatchStatusEventAsync(AdxExtension.PLAY_INTERSTITIAL, AdxExtension.ERROR_INTERSTITIAL_VIDEO_FAIL);

												loadInterstitialAd();
											}

											@Override
											public void onInterstitialShown(MoPubInterstitial interstitial) {
												LogUtil.getInstance().i("toz", "onInterstitialShown");
												_isWatchedInterstitial = true;
											}

											@Override
											public void onInterstitialClicked(MoPubInterstitial interstitial) {
												LogUtil.getInstance().i("toz", "onInterstitialClicked");
											}

											@Override
											public void onInterstitialDismissed(MoPubInterstitial interstitial) {
												LogUtil.getInstance().i("toz", "onInterstitialDismissed");

												// Same verdict rule as the rewarded close: OK at
												// once if shown was seen, else a 500 ms recheck,
												// followed by a new load either way.
												if (_isWatchedInterstitial) {
													dispatchStatusEventAsync(AdxExtension.PLAY_INTERSTITIAL, AdxExtension.OK);
													_isWatchedInterstitial = false;
												} else {
													delayedCheckInterstitial();
												}

												loadInterstitialAd();
											}
										});
									}

									if (_rewardedVideoAd == null) {
										LogUtil.getInstance().e("toz", "Adx not initialized!!!");
										dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
										return;
									}

									// First rewarded load; its result arrives later as a LOAD
									// event.
									loadRewardedVideoDataAdMob();

									if (!"".equals(UNIT_ID_INTERSTITIAL)) {
										if (_interstitialAd == null) {
											LogUtil.getInstance().e("toz", "Adx not initialized!!!");
											dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
											return;
										} else {
											loadInterstitialAd();
										}

									}

									LogUtil.getInstance().i("toz", "AdxManager init end");
									// INIT OK means the ad objects exist and their first loads
									// were requested, not that an ad is ready; readiness is
									// reported by LOAD.
									dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.OK);
								}

							});
				}
				else
				{
					// Without an activity the SDK is never started and INIT fails immediately.
					LogUtil.getInstance().e("toz", "Adx not initialized!!! _context is null");
					dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
				}
			}
			else {
				LogUtil.getInstance().i("toz", "ADXGDPR.init");
				if (_context != null && _context.getActivity() != null)
				{
					// Same setup as the branch above, except MoPub is configured with the
					// interstitial id and the interstitial is created and loaded as well.
					MoPub.initializeSdk(_context.getActivity(),
							new SdkConfiguration.Builder(UNIT_ID_INTERSTITIAL).build(),
							new SdkInitializationListener() {
								@Override
								public void onInitializationFinished() {
									if (_context != null && _context.getActivity() != null) {
										MobileAds.initialize(_context.getActivity(), APP_ID);
										_rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(_context.getActivity());
									} else {
										LogUtil.getInstance().e("toz", "Adx not initialized!!! _context is null");
										dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
										return;
									}

									_rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
										@Override
										public void onRewardedVideoAdLoaded() {
											dispatchStatusEventAsync(AdxExtension.LOAD, AdxExtension.OK);
											LogUtil.getInstance().i("toz", "onRewardedVideoAdLoaded");
										}

										@Override
										public void onRewardedVideoAdOpened() {
											LogUtil.getInstance().i("toz", "onRewardedVideoAdOpened");
										}

										@Override
										public void onRewardedVideoStarted() {
											LogUtil.getInstance().i("toz", "onRewardedVideoStarted");
										}

										@Override
										public void onRewardedVideoAdClosed() {
											LogUtil.getInstance().i("toz", "onRewardedVideoAdClosed");

											if (_isWatched) {
												dispatchStatusEventAsync(AdxExtension.PLAY, AdxExtension.OK);
												_isWatched = false;
											} else {
												delayedCheckReward();
											}

											loadRewardedVideoDataAdMob();
										}

										@Override
										public void onRewarded(RewardItem rewardItem) {
											LogUtil.getInstance().i("toz", "onRewarded");

											if (rewardItem != null) {
												LogUtil.getInstance().i("toz", "type : " + rewardItem.getType() + ", amount : " + rewardItem.getAmount());
											}

											_isWatched = true;
										}

										@Override
										public void onRewardedVideoAdLeftApplication() {
											LogUtil.getInstance().i("toz", "onRewardedVideoAdLeftApplication");
										}

										@Override
										public void onRewardedVideoAdFailedToLoad(int i) {
											LogUtil.getInstance().i("toz", "onRewardedVideoAdFailedToLoad " + i);

											dispatchStatusEventAsync(AdxExtension.LOAD, AdxExtension.ERROR_VIDEO_LOAD_FAILED);
										}

										@Override
										public void onRewardedVideoCompleted() {
											LogUtil.getInstance().i("toz", "onRewardedVideoCompleted");
										}
									});

									if (!"".equals(UNIT_ID_INTERSTITIAL)) {
										_interstitialAd = new MoPubInterstitial(_context.getActivity(), UNIT_ID_INTERSTITIAL);
										_interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
											@Override
											public void onInterstitialLoaded(MoPubInterstitial interstitial) {
												LogUtil.getInstance().i("toz", "onInterstitialLoaded");
												_isLoadedInterstitial = true;
												_tryCount = 0;
											}

											@Override
											public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
												LogUtil.getInstance().i("toz", "onInterstitialFailed : " + errorCode.toString());

												dispatchStatusEventAsync(AdxExtension.PLAY_INTERSTITIAL, AdxExtension.ERROR_INTERSTITIAL_VIDEO_FAIL);

												loadInterstitialAd();
											}

											@Override
											public void onInterstitialShown(MoPubInterstitial interstitial) {
												LogUtil.getInstance().i("toz", "onInterstitialShown");
												_isWatchedInterstitial = true;
											}

											@Override
											public void onInterstitialClicked(MoPubInterstitial interstitial) {
												LogUtil.getInstance().i("toz", "onInterstitialClicked");
											}

											@Override
											public void onInterstitialDismissed(MoPubInterstitial interstitial) {
												LogUtil.getInstance().i("toz", "onInterstitialDismissed");

												if (_isWatchedInterstitial) {
													dispatchStatusEventAsync(AdxExtension.PLAY_INTERSTITIAL, AdxExtension.OK);
													_isWatchedInterstitial = false;
												} else {
													delayedCheckInterstitial();
												}

												loadInterstitialAd();
											}
										});
									}

									if (_rewardedVideoAd == null) {
										LogUtil.getInstance().e("toz", "Adx not initialized!!!");
										dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
										return;
									}

									loadRewardedVideoDataAdMob();

									if (!"".equals(UNIT_ID_INTERSTITIAL)) {
										if (_interstitialAd == null) {
											LogUtil.getInstance().e("toz", "Adx not initialized!!!");
											dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
											return;
										} else {
											loadInterstitialAd();
										}

									}

									LogUtil.getInstance().i("toz", "AdxManager init end");
									dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.OK);
								}

							});
				}
				else
				{
					LogUtil.getInstance().e("toz", "Adx not initialized!!! _context is null");
					dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
				}
			}
		}
		catch(Exception ex)
		{
			// Catches only failures raised while init itself runs; exceptions inside the later SDK
			// callbacks are outside this try.
			LogUtil.getInstance().e("toz", "AdxManager.init error");
			LogUtil.getInstance().e("toz", Log.getStackTraceString(ex));
		}
	}


	/**
	 * new Handler() binds to the looper of the calling thread, here the one delivering the close
	 * callback. After 500 ms the runnable sends PLAY OK if onRewarded arrived meanwhile, else 501,
	 * and clears the flag in both cases. Example: close at 0 ms with no reward, reward at 200 ms,
	 * check at 500 ms sends OK.
	 */
	private static void delayedCheckReward() {
		Handler handler = new Handler();
		Runnable run = new Runnable() {

			@Override
			public void run() {
				if (_isWatched) {
					dispatchStatusEventAsync(AdxExtension.PLAY, AdxExtension.OK);
				} else {
					dispatchStatusEventAsync(AdxExtension.PLAY, AdxExtension.ERROR_VIDEO_IS_CLOSED);
				}

				_isWatched = false;
			}
		};

		handler.postDelayed(run, 500);
	}

	/**
	 * Interstitial counterpart: after 500 ms sends PLAY_INTERSTITIAL OK if the ad was shown, else
	 * 600, then clears the shown flag.
	 */
	private static void delayedCheckInterstitial() {
		Handler handler = new Handler();
		Runnable run = new Runnable() {

			@Override
			public void run() {
				if (_isWatchedInterstitial) {
					dispatchStatusEventAsync(AdxExtension.PLAY_INTERSTITIAL, AdxExtension.OK);
				} else {
					dispatchStatusEventAsync(AdxExtension.PLAY_INTERSTITIAL, AdxExtension.ERROR_INTERSTITIAL_VIDEO_FAIL);
				}

				_isWatchedInterstitial = false;
			}
		};

		handler.postDelayed(run, 500);
	}
		   
    /**
     * Builds a request with an empty AdMob extras bundle and a registered test device, then loads
     * UNIT_ID into the shared instance; the result arrives through the listener as a LOAD event.
     * _rewardedVideoAd must already be set, as it is used without a null check.
     */
    public static void loadRewardedVideoDataAdMob() {
		LogUtil.getInstance().i("toz", "AdxManager loadRewardedVideoDataAdMob start");

		Bundle extras = new Bundle();

		AdRequest request = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.addTestDevice("EA5A21F185467B83EBD64AF4641A857A")
				.build();

		_rewardedVideoAd.loadAd(UNIT_ID, request);
		LogUtil.getInstance().i("toz", "AdxManager loadRewardedVideoDataAdMob end");
	}

	/**
	 * Clears the loaded flag before requesting so playInterstitial will not show during a reload;
	 * _interstitialAd must be non-null when this runs.
	 */
	public static void loadInterstitialAd() {
		LogUtil.getInstance().i("toz", "AdxManager loadInterstitialAd start");
		
		_isLoadedInterstitial = false;

		// Past the limit the method returns without loading; only onInterstitialLoaded resets the
		// count.
		if (_tryCount > MAX_TRY_COUNT) {
			LogUtil.getInstance().e("toz", "AdxManager loadInterstitialAd can not load!!!");
			return;
		}

		_tryCount++;

		_interstitialAd.load();

		LogUtil.getInstance().i("toz", "AdxManager loadInterstitialAd end");
	}

	/**
	 * Returns at once; the outcome arrives later as a PLAY event from the close handler or the
	 * delayed check.
	 */
	public static void play()
	{		  
		LogUtil.getInstance().i("toz", "AdxManager play start");
		if (_rewardedVideoAd == null) {
			LogUtil.getInstance().e("toz", "Adx not initialized!!!");
			dispatchStatusEventAsync(AdxExtension.PLAY, AdxExtension.ERROR_NOT_INITIALIZED);
			return;
		}
		
		// Cleared so a reward left over from an earlier show cannot count for this one.
		_isWatched = false;
		
		if(_rewardedVideoAd.isLoaded())
		{
			LogUtil.getInstance().i("toz", "AdxManager play rewardedVideoAd");
			_rewardedVideoAd.show();
		}
		else
		{
			LogUtil.getInstance().i("toz", "AdxManager can not play rewardedVideoAd");
			// When nothing is loaded, reports 500 and starts a reload; the caller can retry after
			// the next LOAD OK event.
			dispatchStatusEventAsync(AdxExtension.PLAY, AdxExtension.ERROR_VIDEO_NOT_LOADED_YET);
			loadRewardedVideoDataAdMob();
		}  
	}

	public static void playInterstitial()
	{
		// _interstitialAd is null when the interstitial id was empty or the SDK callback has not
		// run yet; this case is reported under the INIT event code.
		if (_interstitialAd == null) {
			LogUtil.getInstance().e("toz", "Adx not initialized!!!");
			dispatchStatusEventAsync(AdxExtension.INIT, AdxExtension.ERROR_NOT_INITIALIZED);
			return;
		}
		
		if(_isLoadedInterstitial)
		{
			LogUtil.getInstance().i("toz", "AdxManager play interstitialVideoAd");
			_interstitialAd.show();
		}
		else
		{
			LogUtil.getInstance().i("toz", "AdxManager play interstitialVideoAd");
			// Not loaded yet: reports 500 under PLAY_INTERSTITIAL and requests a load, which
			// counts against the try limit.
			dispatchStatusEventAsync(AdxExtension.PLAY_INTERSTITIAL, AdxExtension.ERROR_VIDEO_NOT_LOADED_YET);
			loadInterstitialAd();
		}
	}

    
	/**
	 * Wraps the code with toJsonData and sends it with type as the event code; any exception, such
	 * as a null _context, is logged and swallowed, so callers never learn of a failed dispatch.
	 */
	public static void dispatchStatusEventAsync(String type, String code)
	{
		String jsonData = toJsonData(code);
		try
		{	   
			LogUtil.getInstance().i("toz", "AdxManager dispatchStatusEventAsync " + jsonData);
		    _context.dispatchStatusEventAsync(type, jsonData);		
		}
		catch(Exception ex)
		{
			LogUtil.getInstance().e("toz", "adx dispatchStatusEventAsync error");
			LogUtil.getInstance().e("toz", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * For code 501 this returns {"result":{"code":"501"}}; an exception from put is ignored and
	 * whatever was built so far is returned.
	 */
	public static String toJsonData(String code)
	{
		JSONObject json = new JSONObject();
	    JSONObject jresult = new JSONObject();
	    try 
	    {
	    	jresult.put("code", code);		    	
	    	json.put("result", jresult);
        } 
	    catch (Exception e) 
	    {
        }
		return json.toString();
	}

	public static FREContext getContext() {
		return _context;
	}

	/**
	 * Used by the show activities; both ad accessors return null until the SDK callback in init
	 * has created the ad.
	 */
	public static RewardedVideoAd getRewardedVideoAd() { return _rewardedVideoAd; }

	public static MoPubInterstitial getInterstitialVideoAd() { return _interstitialAd; }
}
