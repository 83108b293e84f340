/*
 * Checks SM's validation through its setters and its three-argument constructor; rejected input
 * throws IllegalArgumentException.
 */
package com.samsung.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class SMTest {

    private static void refused(String dest) {
        assertThrows(IllegalArgumentException.class, () -> new SM().setDestAddress(dest));
    }

    @Test
    public void destinationIsDigitsWithAnOptionalLeadingPlusUpToTwentyCharacters() {
        SM sm = new SM();
        // Twenty characters is the limit with or without the plus, and empty or a lone plus still
        // pass because both the plus and the digits are optional.
        for (String dest : new String[] {"+1234567890123456789", "12345678901234567890", "", "+"}) {
            sm.setDestAddress(dest);
            assertEquals(dest, sm.getDestAddress());
        }
        // A 21-character value, a letter, a plus that is not leading, and null are each refused.
        refused("+12345678901234567890");
        refused("12a4");
        refused("12+4");
        refused(null);
    }

    @Test
    public void callbackIsStoredAsGivenAndTextIsAtMostEightyCharacters() {
        SM sm = new SM();
        // The callback is not validated at all, unlike the destination.
        sm.setCallbackAddress("not a number");
        assertEquals("not a number", sm.getCallbackAddress());
        sm.setCallbackAddress(null);
        assertNull(sm.getCallbackAddress());
        // Eighty characters is the upper bound, and eighty-one throws below; null is accepted and
        // clears the text.
        sm.setData("x".repeat(80));
        assertEquals(80, sm.getData().length());
        sm.setData(null);
        assertNull(sm.getData());
        assertThrows(IllegalArgumentException.class, () -> sm.setData("x".repeat(81)));
    }

    @Test
    public void constructorAppliesTheSameChecks() {
        SM sm = new SM("+44", null, "hi");
        assertEquals("+44", sm.getDestAddress());
        assertNull(sm.getCallbackAddress());
        assertEquals("hi", sm.getData());
        assertThrows(IllegalArgumentException.class, () -> new SM("4a", null, "hi"));
        assertThrows(IllegalArgumentException.class, () -> new SM("44", null, "x".repeat(81)));
    }
}
