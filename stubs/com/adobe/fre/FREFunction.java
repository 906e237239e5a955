// Stand-in for the AIR runtime's FREFunction (a host program no registry serves).
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
