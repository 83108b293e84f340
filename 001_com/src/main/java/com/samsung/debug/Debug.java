/*
 * Declares four static native hooks, named for alerting, jar info, waiting and text tracing, with
 * no Java logic.
 */
package com.samsung.debug;

public final class Debug {
	public static native void alertUser( String msg );
			
	public static native void setJarInfo( int info, String vendor );
	
	public static native void pleaseWait( int waitTime );

	public static native void textTrace( String data );
}
