/*
 * Binds static native backlight control: a support check, on with a brightness, and off.
 */
package com.samsung.util;

public final class LCDLight {
	public static native boolean isSupported();

	public static native void on(int brightness);

	public static native void off();
}
