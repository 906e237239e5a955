package com.caltabex.mobile.anenative.android.adpopcorn;

import android.graphics.Bitmap;

import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.adpopcorn.interfaces.IRequestGetPopiconResult;

/**
 * Every callback is empty, so registering this listener handles no event: nothing is dispatched to
 * ActionScript and no reward is granted on OnCompletedEvent.
 */
public class AdPopCornEventHandler implements IAdPOPcornEventListener {

	@Override
	public void OnClickedPopicon() {
		//Implement the code that is called when the Popicon is clicked.
	}

	@Override
	public void OnClosedAdPage() {
		//Implement the code that is called when the Ad Page is closed.
	}

	@Override
	public void OnClosedCouponWindow() {
		//Implement the code that is called when the Coupon Window is closed.
	}

	@Override
	public void OnClosedOfferWallPage() {
		//Implement the code that is called when the OfferWall Page is closed.
	}

	@Override
	public void OnCompletedEvent() {
		//When the user completes an event such as app download and actions, this callback function is called.
		// So, Implement the code in order to provide the user with a reward according to a given event.
	}

	/**
	 * The result is not inspected.
	 */
	@Override
	public void OnRequestedGetPopicon(IRequestGetPopiconResult result) {
		//Implement an interface that indicates whether there is an available popicon image.		
	}

	/**
	 * The image and text are discarded.
	 */
	@Override
	public void Onpopicon_info(String info, Bitmap bitmap) {
		//Implement an interface that provides popicon image and text.
	}

}
