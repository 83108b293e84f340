/*
 * Binds static native vibration: a support check, start with a strength and duration, and stop.
 */
package com.samsung.util;

public final class Vibration {
	public static native boolean isSupported();

	public static native void start(int strength, int duration);

	public static native void stop();
}
