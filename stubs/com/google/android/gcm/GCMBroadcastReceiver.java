// Stand-in for the GCM client library's receiver (no registry serves it): hands each GCM broadcast
// on to the app's GCM intent service, the service in this package that takes the same action.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setComponent(null);
		service.setPackage(context.getPackageName());
		context.startService(service);
	}
}
