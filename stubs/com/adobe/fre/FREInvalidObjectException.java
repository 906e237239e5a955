// Stand-in for the AIR runtime's FREInvalidObjectException (a host program no registry serves).
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
	public FREInvalidObjectException(String message) {
		super(message);
	}
}
