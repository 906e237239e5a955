/*
 * Copies four ActionScript arguments (user id, level, friend count, app data version) into
 * FiveRocks user properties.
 */
package com.caltabex.android.fiverocks.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import io.fiverocks.android.FiveRocks;

public class SetUserProperties implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// All four are read before any setter runs, so a bad argument leaves every property
		// unchanged.
		try {
			String userId = args[0].getAsString();
			int userLevel = args[1].getAsInt();
			int userFriendCount = args[2].getAsInt();
			String appDataVersion = args[3].getAsString();
			
			FiveRocks.setUserId(userId);
			FiveRocks.setUserLevel(userLevel);
			FiveRocks.setUserFriendCount(userFriendCount);
			FiveRocks.setAppDataVersion(appDataVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
