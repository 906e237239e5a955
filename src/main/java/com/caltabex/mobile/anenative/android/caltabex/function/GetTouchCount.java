package com.caltabex.mobile.anenative.android.caltabex.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Hands the game the touch counts that MainApp adds up, as
 * {"touch_hook":n, "touch_equal_hook":m}.
 */
public class GetTouchCount implements FREFunction {

	/** Touches that look injected: no device, or zeroed or default pressure, size or position. */
	public static int TOUCH_HOOK = 0;
	/** Taps whose down and up values repeat the previous up exactly. */
	public static int TOUCH_EQUAL_HOOK = 0;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return FREObject.newObject("{\"touch_hook\":" + TOUCH_HOOK + ", \"touch_equal_hook\":" + TOUCH_EQUAL_HOOK + "}");
	}

}
