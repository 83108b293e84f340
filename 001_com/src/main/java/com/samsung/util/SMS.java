/*
 * Binds a static native SMS support check and send, which takes a prepared SM.
 */
package com.samsung.util;

public class SMS {
	public static native boolean isSupported();
	
	public static native void send(SM destSM);	
}
