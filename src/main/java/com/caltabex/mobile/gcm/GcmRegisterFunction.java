/*
 * Native function that starts push registration. Its first call stores the calling context in
 * Extension.freContext for GCMIntentService's callbacks. An existing registration id is reported
 * at once as a code 1 "gcmRegister" event; otherwise registration starts and its outcome arrives
 * later through onRegistered or onError.
 */
package com.caltabex.mobile.gcm;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gcm.GCMRegistrar;

public class GcmRegisterFunction
implements FREFunction
{

    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        if (Extension.freContext == null)
        {
            Extension.freContext = context;
        }

        Log.i("GCMIntentService","=== GcmRegisterFunction!! ");
        final String regId = GCMRegistrar.getRegistrationId(context.getActivity());
        if (regId.equals("")){
        	Log.i("GCMIntentService","=== GcmRegisterFunction : not registered");
            GCMRegistrar.register(context.getActivity(), "YOUR_GCM_SENDER_ID");
        }
        else {
        	Log.i("GCMIntentService","=== GcmRegisterFunction : registered");
            String jsonString = "{\"result\":{\"code\":1, \"msg\":\"Success\", \"data\":{\"registration_id\":\""+regId+"\"}}}";
            context.dispatchStatusEventAsync("gcmRegister", jsonString);
        }
        // Results travel only as status events.
        return null;
    }

}
