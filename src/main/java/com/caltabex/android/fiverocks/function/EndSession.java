/*
 * Forwards an ActionScript call to FiveRocks.endSession, ignoring all arguments and returning null
 * to the caller.
 */
package com.caltabex.android.fiverocks.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import io.fiverocks.android.FiveRocks;

public class EndSession implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FiveRocks.endSession(); 	
		return null;
	}

}
