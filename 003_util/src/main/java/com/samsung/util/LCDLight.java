package com.samsung.util;

public class LCDLight
{
    /**
     * Any time value, including zero or negative, is ignored here.
     */
    public static void on(int time) { }// leave empty
    public static void off() { }// leave empty
}
