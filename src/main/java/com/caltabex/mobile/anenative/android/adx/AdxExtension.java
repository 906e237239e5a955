package com.caltabex.mobile.anenative.android.adx;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Entry point of the AIR native extension. Every createContext call returns a new AdxFREContext,
 * whatever extId is passed.
 */
public class AdxExtension implements FREExtension {

	/**
	 * Function names AdxFREContext registers. They are also the event types of the status events
	 * sent back.
	 */
	public static final String INIT						= "init";
	public static final String LOAD						= "load";
	public static final String PLAY						= "play";
	public static final String PLAY_INTERSTITIAL		= "play_interstitial";
	
	/**
	 * Codes are sent as strings inside {"result":{"code":...}}.
	 */
	public static final String OK						= "200";
	public static final String ERROR_VIDEO_NOT_LOADED_YET = "500"; // 비디오 광고 준비 되지 않음 (로드 중)
	public static final String ERROR_VIDEO_IS_CLOSED	= "501"; // 비디오 플레이 실패, 보상 없이 비디오 광고가 닫힘
	public static final String ERROR_NOT_INITIALIZED	= "502"; // 비디오 플레이 실패, 광고가 초기화되지 않음
	public static final String ERROR_VIDEO_LOAD_FAILED = "503"; // 비디오 로드 실패

	public static final String ERROR_INTERSTITIAL_VIDEO_FAIL = "600";
	public static final String ERROR_INTERSTITIAL_VIDEO_DISMISSED = "601";

	@Override
	public FREContext createContext(String extId) {
		return new AdxFREContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
