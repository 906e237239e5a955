/*
 * Picks a FiveRocks.trackEvent overload from how many arguments ActionScript passed. With one or
 * two arguments there is only an event name and an optional int value. With three or more, the
 * first two are a group and an event name, followed by the fields that overload takes.
 */
package com.caltabex.android.fiverocks.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import io.fiverocks.android.FiveRocks;

public class EventTracking implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// With no arguments the error is only logged and execution continues; args[0] then throws,
		// and the catch below prints the stack trace.
		if(args.length == 0){
			Log.e("toz",  "EventTracking : Arguments is missing.");
		}
		
		try {
			String group = "";
			String event = "";
			
			int len = args.length;
			// For 1 or 2 arguments there is no group, so args[0] is the event; e.g. ["level_up",
			// 5] tracks event level_up with value 5 and leaves group empty.
			if(len <= 2){
				event = args[0].getAsString();				
			}
			else{				
				group = args[0].getAsString(); 
				event = args[1].getAsString();			
			}
	    	
	    	if(len == 1){
	    		FiveRocks.trackEvent(event);
	    	}
	    	else if(len == 2){
	    		FiveRocks.trackEvent(event, args[1].getAsInt());
	    	}
	    	else if(len == 3){	    		
	        	FiveRocks.trackEvent(group, event, args[2].getAsInt());
	    	}
	    	else if(len == 4){        	
	        	FiveRocks.trackEvent(group, event, args[2].getAsString(), args[3].getAsString());
	    	} 
	    	else if(len == 5){        	
	        	FiveRocks.trackEvent(group, event, args[2].getAsString(), args[3].getAsString(), args[4].getAsInt());
	    	}
	    	else if(len == 6){            	
	        	FiveRocks.trackEvent(group, event, args[2].getAsString(), args[3].getAsString(), args[4].getAsString(), args[5].getAsInt());
	    	}
	    	else if(len == 8){
	        	FiveRocks.trackEvent(group, event, args[2].getAsString(), args[3].getAsString(), args[4].getAsString(), args[5].getAsInt(), args[6].getAsString(), args[7].getAsInt());        	            	
	    	} 
	    	else if(len == 10){
	        	FiveRocks.trackEvent(group, event, args[2].getAsString(), args[3].getAsString(), args[4].getAsString(), args[5].getAsInt(), args[6].getAsString(), args[7].getAsInt(), args[8].getAsString(), args[9].getAsInt()); 
	    	}   		
        } catch (Exception e) {
	        e.printStackTrace();
        }
    	return null;
	}

}
