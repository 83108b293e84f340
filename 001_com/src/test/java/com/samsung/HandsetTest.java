/*
 * Calls each com.samsung handset class and checks the results that can be observed: support flags,
 * the tilt reading with and without recalibration, the pleaseWait delay and the language index.
 * Tests that only send, start, stop or play pass as long as the calls do not throw.
 */
package com.samsung;

import static org.junit.Assert.*;

import com.samsung.debug.Debug;
import com.samsung.lang.LangArray;
import com.samsung.util.*;
import org.junit.Test;

/** The com.samsung natives, bound by the handset stand-in that surefire loads (HANDSET_TILT=12,-7). */
public class HandsetTest {

    @Test
    public void sendsAComposedMessage() {
        assertTrue(SMS.isSupported());
        SMS.send(new SM("+4420", null, "hello"));
    }

    @Test
    public void vibratesAndStops() {
        assertTrue(Vibration.isSupported());
        Vibration.start(50, 300);
        Vibration.stop();
    }

    @Test
    public void turnsTheBacklightOnAndOff() {
        assertTrue(LCDLight.isSupported());
        LCDLight.on(80);
        LCDLight.off();
    }

    @Test
    public void readsTheTiltLessTheRecalibratedReference() {
        assertTrue(Acceleration.isSupported());
        Acceleration acceleration = new Acceleration();
        // Before recalibration the reading is the raw tilt; reCalAngle takes the current tilt as
        // its reference, so 12-12 and -7-(-7) give zero, and stopCalAngle drops that reference
        // again.
        assertArrayEquals(new short[] {12, -7}, acceleration.getRollNPitchDegree());
        acceleration.reCalAngle();
        assertArrayEquals(new short[] {0, 0}, acceleration.getRollNPitchDegree());
        acceleration.stopCalAngle();
        assertArrayEquals(new short[] {12, -7}, acceleration.getRollNPitchDegree());
    }

    @Test
    public void playsPausesResumesAndStopsAClip() {
        assertTrue(AudioClip.isSupported());
        AudioClip clip = new AudioClip();
        clip.play(3, 1);
        clip.pause();
        clip.resume();
        clip.stop();
    }

    @Test
    public void debugCallsReachTheHandsetAndPleaseWaitWaits() {
        Debug.alertUser("alert");
        Debug.setJarInfo(7, "vendor");
        Debug.textTrace("trace");
        long start = System.nanoTime();
        Debug.pleaseWait(50);
        // 50 ms is 50,000,000 ns on the nanoTime clock.
        assertTrue(System.nanoTime() - start >= 50_000_000L);
    }

    @Test
    public void languageIndexIsTheOneSetLast() {
        LangArray.setLangIndex(2);
        LangArray.setLangIndex(1);
        assertEquals(1, LangArray.getLangIndex());
    }
}
