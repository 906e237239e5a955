/*
 * Forwards every broadcast this receiver gets to a new IgawReceiver, passing the same context and
 * intent unchanged.
 */
package com.caltabex.mobile.anipang.google.stage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igaworks.IgawReceiver;

public class AnipangAdInstallReceiver extends BroadcastReceiver
{
	public void onReceive(Context context, Intent intent)
	{
		IgawReceiver igaw = new IgawReceiver();
		if ( igaw != null )
		{
			igaw.onReceive(context, intent);
		}
	}
}
