/*
 * Initializes the ad library from three caller arguments (resource path, landscape-sensor flag and
 * bridge-dialog flag), applies those settings, and registers a listener for the library's ad
 * events. The calling context is kept in a static field so that listener callbacks arriving later,
 * outside this call, can still dispatch status events. Only the coupon-window and offer-wall close
 * callbacks forward events; the others only log. The outcome, success or any exception, is
 * reported as an INIT status event, and the method returns null.
 */
package com.caltabex.mobile.anenative.android.adpopcorn.function;

import android.app.Activity;
import android.graphics.Bitmap;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.igaworks.adpopcorn.interfaces.AdPOPcornLauncher;
import com.igaworks.adpopcorn.interfaces.IRequestGetPopiconResult;
import com.caltabex.mobile.anenative.android.adpopcorn.AdPopCornEventHandler;
import com.caltabex.mobile.anenative.android.adpopcorn.AdPopCornExtension;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

public class InitFunction implements FREFunction {

	/**
	 * 종료 후 eventListener에서 사용하기 위한 context
	 */
	private static FREContext dispatcher = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			LogUtil.getInstance().d(LogUtil.TAG, "===== AdPopcornExtension.init");

			// 인자 받아옴
			String resourcePath = AdPopCornExtension.getStringSafe(args, 0);

			// 가로 화면 사용여부
			boolean sensorLandscapeEnable = AdPopCornExtension.getBoolSafe(args, 1);

			boolean useBridge = AdPopCornExtension.getBoolSafe(args, 2);

			// 인자 받아옴 끝

			Activity activity = context.getActivity();
			// Assigned before the listener is registered below, so the field is already set by the
			// time any callback from that listener can run.
			dispatcher = context;

			// 광고 모듈 초기화
			AdPOPcornLauncher.initAdPOPcorn(activity);

			// 광고 설정
			AdPOPcornLauncher.save_resource_path(activity, resourcePath);
			AdPOPcornLauncher.setSensorLandscapeEnable(activity, sensorLandscapeEnable);
			AdPOPcornLauncher.useBridgeDialogPage(activity, useBridge);

			// 확장 이벤트 전달 핸들러 설정
			AdPOPcornLauncher.setAdEventListener(activity, new AdPopCornEventHandler() {
				@Override
				public void OnClickedPopicon() {
					LogUtil.getInstance().d(LogUtil.TAG,
							"===== AdPopcornExtension.OnClickedPopicon");
				}

				@Override
				public void OnClosedAdPage() {
					LogUtil.getInstance().d(LogUtil.TAG,
							"===== AdPopcornExtension.OnClosedAdPage");
				}

				@Override
				public void OnClosedCouponWindow() {
					LogUtil.getInstance().d(LogUtil.TAG,
							"===== AdPopcornExtension.OnClosedCouponWindow");

					// The coupon window reports under the OFFER_WALL type with its own code. The
					// caller therefore tells it apart from the offer-wall page close by code, not
					// by type.
					AdPopCornExtension.dispatchStatusEvent(InitFunction.dispatcher, AdPopCornExtension.OFFER_WALL,
							AdPopCornExtension.CODE_COUPON_WINDOW_CLOSED, "CLOSED_COUPON_WINDOW");
				}

				@Override
				public void OnClosedOfferWallPage() {
					LogUtil.getInstance().d(LogUtil.TAG,
							"===== AdPopcornExtension.OnClosedOfferWallPage");

					AdPopCornExtension.dispatchStatusEvent(InitFunction.dispatcher, AdPopCornExtension.OFFER_WALL,
							AdPopCornExtension.CODE_OFFER_WALL_CLOSED, "CLOSED_OFFER_WALL_PAGE");
				}

				@Override
				public void OnCompletedEvent() {
					LogUtil.getInstance().d(LogUtil.TAG,
							"===== AdPopcornExtension.OnCompletedEvent");
				}

				@Override
				public void OnRequestedGetPopicon(IRequestGetPopiconResult listener) {
					LogUtil.getInstance().d(LogUtil.TAG,
							"===== AdPopcornExtension.OnRequestedGetPopicon");
				}

				@Override
				public void Onpopicon_info(String content, Bitmap arg1) {
					LogUtil.getInstance().d(LogUtil.TAG,
							"===== AdPopcornExtension.Onpopicon_info");
				}
			});

			// 초기화 성공 status event 전달
			AdPopCornExtension.dispatchStatusEvent(context, AdPopCornExtension.INIT,
					AdPopCornExtension.CODE_RESULT_OK, "OK", null);
		} catch (Exception e) {
			AdPopCornExtension.dispatchStatusException(context, AdPopCornExtension.INIT, e);
		}
		return null;
	}
}
