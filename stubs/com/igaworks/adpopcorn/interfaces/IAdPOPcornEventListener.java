// Stand-in for the AdPopcorn SDK's event listener (an ad service, not rebuilt).
package com.igaworks.adpopcorn.interfaces;

import android.graphics.Bitmap;

public interface IAdPOPcornEventListener {
	void OnClickedPopicon();

	void OnClosedAdPage();

	void OnClosedCouponWindow();

	void OnClosedOfferWallPage();

	void OnCompletedEvent();

	void OnRequestedGetPopicon(IRequestGetPopiconResult result);

	void Onpopicon_info(String info, Bitmap bitmap);
}
