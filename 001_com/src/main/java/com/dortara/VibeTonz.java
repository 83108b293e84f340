/*
 * Declares a static native binding to a haptic effect engine, plus the integer constants its calls
 * take and return; every method is native, so no behaviour lives in Java. Devices are counted,
 * queried for state and read for capabilities by index, while property, play and stop calls take
 * the int handle that OpenDevice returns. IVT data comes from a filename, a byte buffer or
 * GetInternalIVTFile as an int, and the IVT queries and PlayIVTEffect take that ivtFileHandle. The
 * stop and modify calls take an effect handle alongside the device handle.
 */
package com.dortara;

public class VibeTonz
{
    public static native int GetDeviceCount();
    public static native int GetDeviceState(int deviceIndex);
    /**
     * Capability reads are split into Bool, Int32 and String forms, and capabilityType, a
     * VIBE_DEVCAPTYPE_* value, picks the field; VIBE_E_INCOMPATIBLE_CAPABILITY_TYPE is the status
     * constant defined for a type read through the wrong form.
     */
    public static native boolean GetDeviceCapabilityBool(int deviceIndex, int capabilityType);
    public static native int GetDeviceCapabilityInt32(int deviceIndex, int capabilityType);
    public static native String GetDeviceCapabilityString(int deviceIndex, int capabilityType);
    /**
     * Takes a device index like the capability getters but returns an int, and the property, play
     * and stop calls take a deviceHandle instead; VIBE_INVALID_DEVICE_HANDLE_VALUE (-1) is the
     * constant reserved for no device.
     */
    public static native int OpenDevice(int deviceIndex);
    public static native void CloseDevice(int deviceHandle);
    /**
     * Properties follow the same three-form split as capabilities, with
     * VIBE_E_INCOMPATIBLE_PROPERTY_TYPE as the matching status constant.
     */
    public static native boolean GetDevicePropertyBool(int deviceHandle, int propertyType);
    public static native void SetDevicePropertyBool(int deviceHandle, int propertyType, boolean value);
    public static native int GetDevicePropertyInt32(int deviceHandle, int propertyType);
    public static native void SetDevicePropertyInt32(int deviceHandle, int propertyType, int value);
    public static native String GetDevicePropertyString(int deviceHandle, int propertyType);
    public static native void SetDevicePropertyString(int deviceHandle, int propertyType, String value);
    public static native int OpenIVTFile(String filename);
    public static native int OpenIVTMemoryFile(byte[] fileBuffer);
    /**
     * Takes no filename or buffer yet returns an int like the two open calls, so its result goes
     * wherever an ivtFileHandle is expected.
     */
    public static native int GetInternalIVTFile();
    public static native void CloseIVTFile(int ivtFileHandle);
    public static native int GetIVTEffectCount(int ivtFileHandle);
    public static native String GetIVTEffectName(int ivtFileHandle, int effectIndex);
    /**
     * Reverse of GetIVTEffectName within one ivtFileHandle; VIBE_INVALID_INDEX (-1) is the
     * constant kept for no index.
     */
    public static native int GetIVTEffectIndexFromName(int ivtFileHandle, String effectName);
    /**
     * Definition getters exist only for the periodic and mag-sweep types, so a
     * VIBE_EFFECT_TYPE_TIMELINE effect has no field-level read here.
     */
    public static native int GetIVTEffectType(int ivtFileHandle, int effectIndex);
    public static native int PlayIVTEffect(int deviceHandle, int ivtFileHandle, int effectIndex);
    /**
     * repeatCount is a signed Java byte, so VIBE_REPEAT_COUNT_INFINITE (255) needs a cast and
     * arrives as -1, the same 0xFF bits; counts 128 to 254 likewise become negative.
     */
    public static native int PlayIVTEffectRepeat(int deviceHandle, int ivtFileHandle, int effectIndex, byte repeatCount);
    /**
     * The void return leaves the int[] arguments, one per effect field, as the only way values can
     * come back, so the caller supplies every array.
     */
    public static native void GetIVTMagSweepEffectDefinition(int ivtFileHandle, int effectIndex, int[] magnitude, int[] startFrequency, int[] endFrequency, int[] duration, int[] style, int[] attackTime, int[] fadeTime);
    public static native void GetIVTPeriodicEffectDefinition(int ivtFileHandle, int effectIndex, int[] magnitude, int[] period, int[] duration, int[] style, int[] attackTime, int[] attackLevel, int[] fadeTime, int[] fadeLevel);
    /**
     * Magnitude is bounded by VIBE_MIN_MAGNITUDE and VIBE_MAX_MAGNITUDE (0 to 10000), and style
     * takes a VIBE_STYLE_* value, with STRONG (1) as the default.
     */
    public static native int PlayMagSweepEffect(int deviceHandle, int magnitude,int startFrequency,int endFrequency,int duration,int style,int attackTime,int fadeTime);
    public static native int PlayPeriodicEffect(int deviceHandle, int magnitude,int period,int duration,int style,int attackTime,int attackLevel,int fadeTime,int fadeLevel);
    public static native void StopPlayingEffect(int deviceHandle, int effectHandle);
    public static native void StopAllPlayingEffects(int deviceHandle);
    /**
     * Declared void like Terminate, so neither returns a status in Java, although
     * VIBE_E_ALREADY_INITIALIZED and VIBE_E_NOT_INITIALIZED are defined.
     */
    public static native void Initialize();
    public static native void Terminate();
    /**
     * The effect handle comes before the device handle here, the opposite of StopPlayingEffect;
     * both are ints, so a swapped pair still compiles.
     */
    public static native void ModifyPlayingMagSweepEffect(int effectHandle, int deviceHandle,int magnitude, int startFrequency, int endFrequency, int duration,int style,int attackTime,int fadeTime);
    public static native void ModifyPlayingPeriodicEffect(int effectHandle, int deviceHandle,int magnitude, int period, int duration, int style,int attackTime, int attackLevel,int fadeTime,int fadeLevel );
    public static native void SaveIVTFile (int ivtFileHandle, String filename);
    /**
     * Takes a filename rather than an ivtFileHandle, unlike SaveIVTFile.
     */
    public static native void DeleteIVTFile (String filename);
    
    // Constants
    public static final int VIBE_MAX_MAGNITUDE = 10000;
    /**
     * With a range of 0 to 10000, half strength is a magnitude of 5000.
     */
    public static final int VIBE_MIN_MAGNITUDE = 0;
    /**
     * An index of -1 can never be a position counted from zero, so it marks the absence of an
     * index.
     */
    public static final int VIBE_INVALID_INDEX = (-1);
    public static final int VIBE_MAX_EFFECT_NAME_LENGTH = 128;
    public static final int VIBE_MAX_DEVICE_NAME_LENGTH = 64;
    public static final int VIBE_MAX_CAPABILITY_STRING_LENGTH = 64;
    public static final int VIBE_MAX_PROPERTY_STRING_LENGTH = 64;
    public static final int VIBE_REPEAT_COUNT_INFINITE = 255;
    /**
     * Equal to Integer.MAX_VALUE, so no finite int duration exceeds it.
     */
    public static final int VIBE_TIME_INFINITE = 2147483647;//0x7fffffff;

    // Device property types
    public static final int VIBE_DEVPROPTYPE_LICENSE_KEY = 0;
    public static final int VIBE_DEVPROPTYPE_PRIORITY = 1;
    public static final int VIBE_DEVPROPTYPE_DISABLE_EFFECTS = 2;

    // Device categories
    public static final int VIBE_DEVICECATEGORY_IFC = 0;
    public static final int VIBE_DEVICECATEGORY_IMPULSE = 1;
    public static final int VIBE_DEVICECATEGORY_VIRTUAL = 2;
    public static final int VIBE_DEVICECATEGORY_EMBEDDED = 3;
    public static final int VIBE_DEVICECATEGORY_TETHERED = 4;
    public static final int VIBE_DEVICECATEGORY_IMMERSION_USB = 5;

    // High level effect types
    public static final int VIBE_EFFECT_TYPE_PERIODIC = 0;
    public static final int VIBE_EFFECT_TYPE_MAGSWEEP = 1;
    public static final int VIBE_EFFECT_TYPE_TIMELINE = 2;

    // Device capability types
    public static final int VIBE_DEVCAPTYPE_DEVICE_CATEGORY = 0;
    public static final int VIBE_DEVCAPTYPE_MAX_NESTED_REPEATS = 1;
    public static final int VIBE_DEVCAPTYPE_NUM_ACTUATORS = 2;
    public static final int VIBE_DEVCAPTYPE_ACTUATOR_TYPE = 3;
    public static final int VIBE_DEVCAPTYPE_NUM_EFFECT_SLOTS = 4;
    public static final int VIBE_DEVCAPTYPE_SUPPORTED_STYLES = 5;
    public static final int VIBE_DEVCAPTYPE_MIN_PERIOD = 6;
    public static final int VIBE_DEVCAPTYPE_MAX_PERIOD = 7;
    public static final int VIBE_DEVCAPTYPE_MAX_EFFECT_DURATION = 8;
    public static final int VIBE_DEVCAPTYPE_SUPPORTED_EFFECTS = 9;
    public static final int VIBE_DEVCAPTYPE_DEVICE_NAME = 10;
    public static final int VIBE_DEVCAPTYPE_MAX_ENVELOPE_TIME	= 11;

    // Invalid handle values
    public static final int VIBE_INVALID_EFFECT_HANDLE_VALUE = (-1);
    public static final int VIBE_INVALID_DEVICE_HANDLE_VALUE = (-1);

    // Actuator styles used for high level effects
    public static final int VIBE_STYLE_SMOOTH = 0;
    public static final int VIBE_STYLE_STRONG = 1;
    public static final int VIBE_STYLE_SHARP = 2;

    // Default style and support flags for the effect and style capabilities
    public static final int VIBE_DEFAULT_STYLE = VIBE_STYLE_STRONG;
    /**
     * Each effect flag equals 1 shifted left by its VIBE_EFFECT_TYPE_* value: periodic 0 gives 1,
     * mag-sweep 1 gives 2, and timeline 2 gives 4.
     */
    public static final int VIBE_MAGSWEEP_EFFECT_SUPPORT	= 0x00000002;
    public static final int VIBE_PERIODIC_EFFECT_SUPPORT =	0x00000001;
    public static final int VIBE_TIMELINE_EFFECT_SUPPORT =0x00000004;
    /**
     * Style flags follow the same rule, 1 shifted left by the VIBE_STYLE_* value, so a mask of 5
     * means smooth (1) plus sharp (4).
     */
    public static final int VIBE_STYLE_SMOOTH_SUPPORT =	0x00000001;
    public static final int VIBE_STYLE_STRONG_SUPPORT = 0x00000002;
    public static final int VIBE_STYLE_SHARP_SUPPORT =	0x00000004;


    // Device states
    public static final int VIBE_DEVICESTATE_ATTACHED = 0x00000001;
    public static final int VIBE_DEVICESTATE_BUSY = 0x00000002;

    // Actuator types for VIBE_DEVCAPTYPE_ACTUATOR_TYPE
    public static final int VIBE_DEVACTUATORTYPE_ERM = 0;
    public static final int VIBE_DEVACTUATORTYPE_HERM =1;
    public static final int VIBE_DEVACTUATORTYPE_LRA = 2;


    // Device properties
    public static final int VIBE_MIN_DEVICE_PRIORITY =0;
    /**
     * Priority runs from 0 to 7 inclusive, and the default is the minimum, 0.
     */
    public static final int VIBE_MAX_DEVICE_PRIORITY = 7;
    public static final int VIBE_DEVPRIORITY_DEFAULT = VIBE_MIN_DEVICE_PRIORITY;

    // VIBE_S_* -> operation was successful
    // VIBE_W_* -> operation was successful and there is a warning
    // VIBE_E_* -> operation failed

    // General Success/Warning/Error codes
    public static final int VIBE_S_SUCCESS =				0;
    /**
     * VIBE_S_FALSE shares 0 with VIBE_S_SUCCESS, so a 0 result cannot tell them apart by value.
     */
    public static final int VIBE_S_FALSE =0;
    public static final int VIBE_S_TRUE =1;

    /**
     * Warnings are positive and 1 collides with VIBE_S_TRUE, so what a positive result means
     * depends on the call that returned it.
     */
    public static final int VIBE_W_NOT_PLAYING =1;
    public static final int VIBE_W_INSUFFICIENT_PRIORITY =2;
    public static final int VIBE_W_EFFECTS_DISABLED =3;

    /**
     * Every error is negative (-1 to -10), so result < 0 alone separates failure from success and
     * warnings.
     */
    public static final int VIBE_E_ALREADY_INITIALIZED =-1;
    public static final int VIBE_E_NOT_INITIALIZED =-2;
    public static final int VIBE_E_INVALID_ARGUMENT =-3;
    public static final int VIBE_E_FAIL = -4;
    public static final int VIBE_E_INCOMPATIBLE_EFFECT_TYPE =-5;
    public static final int VIBE_E_INCOMPATIBLE_CAPABILITY_TYPE =-6;
    public static final int VIBE_E_INCOMPATIBLE_PROPERTY_TYPE =-7;
    public static final int VIBE_E_DEVICE_NEEDS_LICENSE =-8;
    public static final int VIBE_E_NOT_ENOUGH_MEMORY =-9;
    public static final int VIBE_E_SERVICE_NOT_RUNNING =-10;

    // Built in effects
    public static final int	VIBE_BUILTINEFFECT_SHORT_ON_SHORT_OFF =0;
    /**
     * The nine pair ids follow index = 3 * on + off, with short 0, medium 1 and long 2; for
     * example, MEDIUM_ON_LONG_OFF is 3 * 1 + 2 = 5.
     */
    public static final int VIBE_BUILTINEFFECT_SHORT_ON_MEDIUM_OFF =1;
    public static final int VIBE_BUILTINEFFECT_SHORT_ON_LONG_OFF =2;
    public static final int VIBE_BUILTINEFFECT_MEDIUM_ON_SHORT_OFF =3;
    public static final int VIBE_BUILTINEFFECT_MEDIUM_ON_MEDIUM_OFF =4;
    public static final int VIBE_BUILTINEFFECT_MEDIUM_ON_LONG_OFF =5;
    public static final int VIBE_BUILTINEFFECT_LONG_ON_SHORT_OFF =6;
    public static final int VIBE_BUILTINEFFECT_LONG_ON_MEDIUM_OFF =7;
    public static final int VIBE_BUILTINEFFECT_LONG_ON_LONG_OFF =8;

    // Single pulses
    public static final int VIBE_BUILTINEFFECT_SHORT =9;
    /**
     * The single pulses continue the numbering at 9 to 11, after the nine on/off pairs.
     */
    public static final int VIBE_BUILTINEFFECT_MEDIUM =10;
    public static final int VIBE_BUILTINEFFECT_LONG =11;
}
