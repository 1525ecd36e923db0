/*
 * Pins the helpers that map source bias codes to labels and back, reduce graded labels to a side,
 * and blank out "other" locations; unknown codes and labels map to "".
 */
package vc.ucic.domain

import org.junit.Assert.assertEquals
import org.junit.Test

class SourceWrapperTest {

    private val codes = listOf("farLeft", "left", "leanLeft", "center", "leanRight", "right", "farRight", "reset")

    @Test
    fun everyBiasCodeRoundTripsThroughItsLabel() {
        // Each code must survive the trip to its label and back, so no two codes may share a
        // label.
        codes.forEach { code ->
            assertEquals(code, getCodeFromBias(getBiasFromCode(code)))
        }
        assertEquals("", getBiasFromCode("unknown"))
        assertEquals("", getCodeFromBias("Somewhere"))
    }

    @Test
    fun gradedLabelsCollapseToTheirSide() {
        assertEquals("Left", getSimpleLabel("Lean Left"))
        assertEquals("Right", getSimpleLabel("Far Right"))
        assertEquals("Center", getSimpleLabel("Center"))
        assertEquals("No data available", getSimpleLabel("Reset Original Rating"))
        // noValue replaces the default fallback when the label is empty.
        assertEquals("-", getSimpleLabel("", noValue = "-"))
    }

    @Test
    fun otherLocationsBecomeEmpty() {
        assertEquals("", getLocationFromCode("other"))
        assertEquals("", getLocationFromCode("Other PlaceLocation"))
        assertEquals("Canada", getLocationFromCode("Canada"))
    }
}
