// Stand-in for the AIR runtime's FRETypeMismatchException (a host program no registry serves).
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
	public FRETypeMismatchException(String message) {
		super(message);
	}
}
