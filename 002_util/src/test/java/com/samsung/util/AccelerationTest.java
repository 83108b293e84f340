/*
 * Checks that this Acceleration reports roll 1 and pitch 2, and returns a new array on each call,
 * so changing one array leaves later readings intact.
 */
package com.samsung.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class AccelerationTest {

    @Test
    public void readingIsOneTwoAndEachCallReturnsItsOwnArray() {
        Acceleration acceleration = new Acceleration();
        short[] first = acceleration.getRollNPitchDegree();
        assertArrayEquals(new short[] {1, 2}, first);
        first[0] = 9;
        assertArrayEquals(new short[] {1, 2}, acceleration.getRollNPitchDegree());
    }
}
