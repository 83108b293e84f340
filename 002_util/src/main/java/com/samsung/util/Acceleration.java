/*
 * Stub acceleration sensor that always claims support, returns constant readings and ignores
 * calibration requests.
 */
package com.samsung.util;

public class Acceleration {

	public static boolean isSupported() {
		return true;
	}

	public short[] getRollNPitchDegree() {
		System.out.println("Dana Acceleration.java grpd");
		// Each call builds a new two-element array holding 1 and 2.
		short[] tmp = new short[2];
		tmp[0] = 1;
		tmp[1] = 2;
		return tmp;
	}

	public void reCalAngle() {

	}

	public void stopCalAngle() {

	}

}
