// Stand-in for the AIR runtime's FREExtension (a host program no registry serves).
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
