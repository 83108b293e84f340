package com.samsung.util;

public class SM {
	public SM() {}
	
	/**
	 * The constructor body is empty, so Java code does not store these values. Use the setters
	 * instead.
	 */
	public SM(String destAddress, String callbackAddress, String data) {}
	
	public native void setDestAddress(String destAddress);

	public native void setCallbackAddress(String callbackAddress);

	public native void setData( String data );
	
	public native String getDestAddress();
	
	public native String getCallbackAddress();
	
	public native String getData();
}
