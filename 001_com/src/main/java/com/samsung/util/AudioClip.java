/*
 * Binds a native audio clip player whose three constructors have empty bodies, so the Java object
 * keeps no type, path or buffer. Playback control and the static support check are all native.
 */
package com.samsung.util;

import java.io.IOException;

public class AudioClip {
	public AudioClip() {

	}

	public AudioClip(int type, String filePath) throws IOException {	}

	public AudioClip(int type, byte[] buffer, int offset, int bufferSize) {}
	
	public native void play(int volume, int loopCount);
	
	public native void stop();
	
	public native void pause();
	
	public native void resume();
	
	public static native boolean isSupported();
}
