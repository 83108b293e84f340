/*
 * Pairs two public static string tables, null until something assigns them, with a native getter
 * and setter for the current language index.
 */
package com.samsung.lang;

public class LangArray {

	public static String[][] LANG;

	public static native void setLangIndex(int langIndex);

	public static native int getLangIndex();
	
	public static String[] languages;
}
