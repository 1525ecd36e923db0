/*
 * Checks PublisherBiasColors' mapping from rating codes to background and text colours. Plain and
 * far ratings get the strong side colour with inverted text. Leaning ratings get the light side
 * colour with the primary text colour. Center, empty, unknown and null codes get the neutral
 * colour.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

class PublisherBiasColorsTest {
    private val left = Color(0xFF0000FF)
    /**
     * The light variants share their strong colour's RGB at alpha 0x55. That keeps every expected
     * colour distinct from the others.
     */
    private val leftLight = Color(0x550000FF)
    private val center = Color(0xFFEEEEEE)
    private val rightLight = Color(0x55FF0000)
    private val right = Color(0xFFFF0000)
    private val text = Color.Black
    private val textOnStrong = Color.White
    private val colors = PublisherBiasColors(left, leftLight, center, rightLight, right, text, textOnStrong)

    @Test
    fun plainAndFarRatingsTakeTheStrongSideColourWithInvertedText() {
        for (code in listOf("farLeft", "left")) {
            assertEquals(left, colors.backgroundColor(code))
            assertEquals(textOnStrong, colors.textColor(code))
        }
        for (code in listOf("right", "farRight")) {
            assertEquals(right, colors.backgroundColor(code))
            assertEquals(textOnStrong, colors.textColor(code))
        }
    }

    @Test
    fun leaningRatingsTakeTheLightSideColourWithPrimaryText() {
        assertEquals(leftLight, colors.backgroundColor("leanLeft"))
        assertEquals(rightLight, colors.backgroundColor("leanRight"))
        assertEquals(text, colors.textColor("leanLeft"))
        assertEquals(text, colors.textColor("leanRight"))
    }

    @Test
    fun centerEmptyUnknownAndMissingCodesAreNeutral() {
        // The empty string, an unlisted code and null all fall back to the center background and
        // the primary text colour.
        for (code in listOf("center", "", "mixed", null)) {
            assertEquals(center, colors.backgroundColor(code))
            assertEquals(text, colors.textColor(code))
        }
    }
}
