/*
 * Shows a FiveRocks placement named by the first ActionScript argument and reports what happens in
 * it back to ActionScript. Before showing, it registers a listener that turns dismiss, reward and
 * purchase callbacks into "showPlacement" status events. The JSON code field tells these apart: 0
 * for dismissed, 1 for a reward, 2 for a purchase.
 */
package com.caltabex.android.fiverocks.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import io.fiverocks.android.ActionRequest;
import io.fiverocks.android.ActionRequestListener;
import io.fiverocks.android.FiveRocks;
import io.fiverocks.android.FiveRocksListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowPlacement implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		try { 
			final String placement = args[0].getAsString();
			
			// When no content is ready for the placement, nothing is shown, no listener is
			// registered and no event is sent, so ActionScript gets no reply.
			if(FiveRocks.hasPlacementContent(placement)){
				// The listener is registered before showing so that callbacks from this display
				// reach the context that asked for it.
				setFiveRocksLister(context);
				FiveRocks.showPlacementContent(placement);
			}
		} catch (Exception e) {
	        e.printStackTrace();
        }
		return null;
	}
	
	/**
	 * Builds a FiveRocks listener bound to the given context; only the dismiss and click callbacks
	 * do anything.
	 */
	private void setFiveRocksLister( final FREContext context){
		FiveRocks.setListener(new FiveRocksListener() {

					public void onPlacementContentNone(String placementId) {
					}

					public void onPlacementContentReady(String placementId) {

					}

					public void onPlacementContentShow(String placementId) {
						// placementContent 가 화면에 보여진 직후 호출 됩니다.
					}

					public void onPlacementContentDismiss(
							String placementId,
							ActionRequest actionRequest) {
						// placementContent 가 완전히 끝나면 호출 됩니다.

						try {
							JSONObject json = new JSONObject();
							json.put("code", 0);
							context.dispatchStatusEventAsync( "showPlacement", json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					public void onPlacementContentClose(String placementId) {

					}

					public void onPlacementContentClick(String placementId,
							final ActionRequest actionRequest) {
						// placementContent 내부에서 클릭 이벤트가 발생하면 호출 됩니다.
						// 여기서 ActionRequest 이벤트를 처리하기 위하여 actionRequest를 이용해야 합니다.
						if (actionRequest != null) {
							actionRequest.dispatchTo(new ActionRequestListener() {
									public void onRewardRequest(String placementId, String rewardId, final int rewardCount, String userData) {
										
										try {
											JSONObject json = new JSONObject();
											// E.g. a reward "coins" with count 50 arrives as
											// {"reward":"coins","count":50,"code":1}, though key
											// order may differ.
											json.put("reward", rewardId);
											json.put("count", rewardCount);
											json.put("code", 1); //1.onRewardRequest
											context.dispatchStatusEventAsync( "showPlacement", json.toString());
										} catch (JSONException e) {
											e.printStackTrace();
										}
											
									}

									public void onPurchaseRequest(String orderId, String data) {
										try {
											JSONObject json = new JSONObject();
											// Only the order id is forwarded; the data string is
											// not sent.
											json.put("purchase", orderId);
											json.put("code", 2); //2.onPurchaseRequest
											context.dispatchStatusEventAsync( "showPlacement", json.toString());
										} catch (JSONException e) {
											e.printStackTrace();
										}

									}
							});
						}
					}
		});
	}

}
