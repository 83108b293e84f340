/*
 * Binds a native accelerometer: isSupported is static, while the angle calls need an instance.
 */
package com.samsung.util;

public class Acceleration {
	public static native  boolean isSupported();
	
	public native short[] getRollNPitchDegree();
	
	public native void reCalAngle();
	
	public native void stopCalAngle();
}
