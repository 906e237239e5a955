package com.caltabex.mobile.anenative.android.kakao;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Entry point of the Kakao native extension. The context it creates is the one KakaoManager sends
 * every result through, and the Kakao client is bound to its activity at once.
 */
public class KakaoExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		KakaoManager.context = new KakaoContext();
		KakaoManager.getKakao(KakaoManager.context.getActivity());
		return KakaoManager.context;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
