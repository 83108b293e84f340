/*
 * Exercises the statically imported VibeTonz calls against a single haptics device. JUnit runs
 * initialize before each test, so the test starts with Initialize and a handle from OpenDevice(0)
 * in the device field, and runs terminate after it. The tests check refusal codes outside an
 * initialized session, the device's capabilities, the priority limit, and loading the SET text
 * from bytes and from a saved file. They also cover the built-in effect set and how the device
 * state moves between attached and busy while effects play and stop.
 */
package com.dortara;

import static com.dortara.VibeTonz.*;
import static org.junit.Assert.*;

import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** VibeTonz through the haptics player stand-in that surefire loads. */
public class VibeTonzTest {
    /**
     * Each line is one effect; assertTheSet expects the eight numbers after the tap's second field
     * and the seven after the sweep's as its periodic and mag-sweep definitions.
     */
    private static final String SET = "tap,0,5000,100,20,1,10,20,30,40\nsweep,1,7000,50,150,400,2,60,70\n";
    /**
     * State reported while something plays; comparing against both flags also checks that the
     * device stays attached.
     */
    private static final int BUSY = VIBE_DEVICESTATE_ATTACHED | VIBE_DEVICESTATE_BUSY;
    private int device;

    @Before
    public void initialize() {
        Initialize();
        device = OpenDevice(0);
    }

    @After
    public void terminate() {
        // This also runs after tests that have already called Terminate themselves, as the first
        // test does.
        Terminate();
    }

    @Test
    public void callsBeforeInitializeAndAfterTerminateAreRefused() {
        // Undoing the setup makes the next call run uninitialized, and GetDeviceCount then returns
        // the error code instead of a count.
        Terminate();
        assertEquals(VIBE_E_NOT_INITIALIZED, GetDeviceCount());
        Initialize();
        assertEquals(1, GetDeviceCount());
        // Re-initializing and then terminating again shows the refusal also holds after shutdown.
        Terminate();
        assertEquals(VIBE_E_NOT_INITIALIZED, OpenDevice(0));
        assertEquals(VIBE_E_NOT_INITIALIZED, GetInternalIVTFile());
    }

    @Test
    public void describesItsOneDevice() {
        assertEquals(VIBE_DEVICESTATE_ATTACHED, GetDeviceState(0));
        // Index 1 is refused because 0 is the only device.
        assertEquals(VIBE_E_INVALID_ARGUMENT, GetDeviceState(1));
        assertEquals(VIBE_DEVICECATEGORY_EMBEDDED, GetDeviceCapabilityInt32(0, VIBE_DEVCAPTYPE_DEVICE_CATEGORY));
        assertEquals(1, GetDeviceCapabilityInt32(0, VIBE_DEVCAPTYPE_NUM_ACTUATORS));
        assertEquals(VIBE_PERIODIC_EFFECT_SUPPORT | VIBE_MAGSWEEP_EFFECT_SUPPORT,
                GetDeviceCapabilityInt32(0, VIBE_DEVCAPTYPE_SUPPORTED_EFFECTS));
        // The name is a string capability, so asking for it as an int is refused and
        // GetDeviceCapabilityString must be used.
        assertEquals(VIBE_E_INVALID_ARGUMENT, GetDeviceCapabilityInt32(0, VIBE_DEVCAPTYPE_DEVICE_NAME));
        assertFalse(GetDeviceCapabilityString(0, VIBE_DEVCAPTYPE_DEVICE_NAME).isEmpty());
    }

    @Test
    public void priorityStaysWithinItsRangeAndTheLicenceKeyIsRefused() {
        SetDevicePropertyInt32(device, VIBE_DEVPROPTYPE_PRIORITY, VIBE_MAX_DEVICE_PRIORITY);
        // An out-of-range value must not raise the priority past the maximum; the read-back stays
        // at VIBE_MAX_DEVICE_PRIORITY.
        SetDevicePropertyInt32(device, VIBE_DEVPROPTYPE_PRIORITY, VIBE_MAX_DEVICE_PRIORITY + 1);
        assertEquals(VIBE_MAX_DEVICE_PRIORITY, GetDevicePropertyInt32(device, VIBE_DEVPROPTYPE_PRIORITY));
        // Setting the key raises no error, but the getter does not return what was set.
        SetDevicePropertyString(device, VIBE_DEVPROPTYPE_LICENSE_KEY, "key");
        assertEquals("", GetDevicePropertyString(device, VIBE_DEVPROPTYPE_LICENSE_KEY));
    }

    /**
     * The same checks run on the set opened from memory and on the reopened file, so both paths
     * must yield identical effects.
     */
    private static void assertTheSet(int set) {
        assertEquals(2, GetIVTEffectCount(set));
        assertEquals("sweep", GetIVTEffectName(set, 1));
        assertEquals(1, GetIVTEffectIndexFromName(set, "sweep"));
        assertEquals(VIBE_INVALID_INDEX, GetIVTEffectIndexFromName(set, "none"));
        assertEquals(VIBE_EFFECT_TYPE_PERIODIC, GetIVTEffectType(set, 0));
        assertEquals(VIBE_EFFECT_TYPE_MAGSWEEP, GetIVTEffectType(set, 1));
        // Each output is a one-element array that the call fills, so p[i][0] receives the i-th
        // periodic value, for example p[0][0]=5000 and p[7][0]=40.
        int[][] p = new int[8][1];
        GetIVTPeriodicEffectDefinition(set, 0, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]);
        assertArrayEquals(new int[][] {{5000}, {100}, {20}, {1}, {10}, {20}, {30}, {40}}, p);
        // The mag sweep has seven outputs, one fewer than the periodic form; m[3][0]=400 comes
        // from the sweep's fourth number.
        int[][] m = new int[7][1];
        GetIVTMagSweepEffectDefinition(set, 1, m[0], m[1], m[2], m[3], m[4], m[5], m[6]);
        assertArrayEquals(new int[][] {{7000}, {50}, {150}, {400}, {2}, {60}, {70}}, m);
    }

    @Test
    public void anEffectSetOpensFromMemoryAndFromTheFileItIsSavedTo() throws Exception {
        int memory = OpenIVTMemoryFile(SET.getBytes());
        assertTheSet(memory);
        File file = File.createTempFile("effects", ".ivt");
        SaveIVTFile(memory, file.getPath());
        CloseIVTFile(memory);
        // Once closed, the old handle is refused rather than read.
        assertEquals(VIBE_E_INVALID_ARGUMENT, GetIVTEffectCount(memory));
        assertTheSet(OpenIVTFile(file.getPath()));
        DeleteIVTFile(file.getPath());
        // After deletion, opening by the same path fails.
        assertEquals(VIBE_E_INVALID_ARGUMENT, OpenIVTFile(file.getPath()));
        // A line with too few fields makes the whole set fail to open.
        assertEquals(VIBE_E_INVALID_ARGUMENT, OpenIVTMemoryFile("tap,0,5000,100\n".getBytes()));
    }

    @Test
    public void theBuiltInSetHoldsTwelveEffectsInTheOrderOfTheirConstants() {
        int builtIn = GetInternalIVTFile();
        // The built-in effect constants serve as indices into this set, so each name looks up to
        // the constant of the same name.
        assertEquals(12, GetIVTEffectCount(builtIn));
        assertEquals(VIBE_BUILTINEFFECT_SHORT_ON_MEDIUM_OFF, GetIVTEffectIndexFromName(builtIn, "SHORT_ON_MEDIUM_OFF"));
        assertEquals(VIBE_BUILTINEFFECT_LONG, GetIVTEffectIndexFromName(builtIn, "LONG"));
    }

    @Test
    public void anEffectPlaysForItsDurationTimesItsRepeats() throws Exception {
        int set = OpenIVTMemoryFile(SET.getBytes());
        // A non-negative return is the effect handle; the tap has ended by the end of the 50 ms
        // sleep.
        assertTrue(PlayIVTEffect(device, set, 0) >= 0);
        assertEquals(BUSY, GetDeviceState(0));
        Thread.sleep(50);
        assertEquals(VIBE_DEVICESTATE_ATTACHED, GetDeviceState(0));
        // The repeat count parameter is a byte, hence the cast of the infinite constant.
        int repeated = PlayIVTEffectRepeat(device, set, 0, (byte) VIBE_REPEAT_COUNT_INFINITE);
        Thread.sleep(50);
        assertEquals(BUSY, GetDeviceState(0));
        // Stopping by the handle from the play call returns the device to attached at once.
        StopPlayingEffect(device, repeated);
        assertEquals(VIBE_DEVICESTATE_ATTACHED, GetDeviceState(0));
    }

    @Test
    public void periodicAndMagSweepEffectsPlayWithTheirValuesUntilStopped() throws Exception {
        // A magnitude one above VIBE_MAX_MAGNITUDE is refused before anything plays.
        assertEquals(VIBE_E_INVALID_ARGUMENT,
                PlayPeriodicEffect(device, VIBE_MAX_MAGNITUDE + 1, 100, 100, VIBE_STYLE_SMOOTH, 0, 0, 0, 0));
        int periodic = PlayPeriodicEffect(device, 5000, 100, VIBE_TIME_INFINITE, VIBE_STYLE_SMOOTH, 0, 0, 0, 0);
        int sweep = PlayMagSweepEffect(device, 5000, 50, 150, 20, VIBE_STYLE_SHARP, 0, 0);
        // Modify calls take the effect handle first and the device second, the reverse order of
        // StopPlayingEffect.
        ModifyPlayingPeriodicEffect(periodic, device, 9000, 200, 20, VIBE_STYLE_STRONG, 0, 0, 0, 0);
        // The periodic effect's value in this position drops to 20 while the sweep's becomes
        // VIBE_TIME_INFINITE, so stopping the sweep is enough to make the device idle.
        ModifyPlayingMagSweepEffect(sweep, device, 9000, 60, 160, VIBE_TIME_INFINITE, VIBE_STYLE_STRONG, 0, 0);
        Thread.sleep(50);
        assertEquals(BUSY, GetDeviceState(0));
        StopPlayingEffect(device, sweep);
        assertEquals(VIBE_DEVICESTATE_ATTACHED, GetDeviceState(0));
        PlayPeriodicEffect(device, 5000, 100, 1000, VIBE_STYLE_SMOOTH, 0, 0, 0, 0);
        PlayMagSweepEffect(device, 5000, 50, 150, 1000, VIBE_STYLE_SHARP, 0, 0);
        // Ends both 1000-length effects without using their handles.
        StopAllPlayingEffects(device);
        assertEquals(VIBE_DEVICESTATE_ATTACHED, GetDeviceState(0));
    }
}
