/*
 * Reports a purchase to FiveRocks from four ActionScript arguments in fixed order: product id,
 * transaction id, local price as a double, and currency code. If any argument fails to read,
 * tracking is skipped and only a stack trace is printed.
 */
package com.caltabex.android.fiverocks.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import io.fiverocks.android.FiveRocks;

public class TrackPurchase implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args)  {
		try {
			String productId = args[0].getAsString();
			String transactionId = args[1].getAsString();
			double localPrice = args[2].getAsDouble();
			String currencyCode = args[3].getAsString();
			FiveRocks.trackPurchase( productId, transactionId, localPrice, currencyCode );
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return null;
	}

}
