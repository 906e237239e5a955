// Stand-in for the AIR runtime's FREWrongThreadException (a host program no registry serves).
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
	public FREWrongThreadException(String message) {
		super(message);
	}
}
