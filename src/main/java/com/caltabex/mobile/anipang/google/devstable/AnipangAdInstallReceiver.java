/*
 * Forwards each broadcast it receives to a newly created IgawReceiver, which handles the intent;
 * nothing is kept between broadcasts.
 */
package com.caltabex.mobile.anipang.google.devstable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igaworks.IgawReceiver;

public class AnipangAdInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		 IgawReceiver igawReceiver = new IgawReceiver();
		 if(igawReceiver != null){
			 igawReceiver.onReceive(context, intent);
		 }
	}
	

}
