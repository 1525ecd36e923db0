/*
 * Checks that LineHeightSpan.chooseHeight sets a line's ascent-to-descent span to the requested
 * height and keeps the font's proportions. A font whose height is zero is left unchanged.
 */
package unnamed

import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test

class LineHeightSpanTest {
    @Test
    fun linesGetTheGivenHeightKeepingTheFontsAscentToDescentRatio() {
        val metrics = Paint.FontMetricsInt().apply {
            ascent = -30
            descent = 10
        }

        // The font spans 40 with ascent -30 and descent 10, a 3:1 split. Scaled to 60, that gives
        // ascent -45 and descent 15.
        LineHeightSpan(60).chooseHeight("Home", 0, 4, 0, 40, metrics)

        assertEquals(60, metrics.descent - metrics.ascent)
        assertEquals(15, metrics.descent)
        assertEquals(-45, metrics.ascent)
    }

    @Test
    fun aFontWithoutHeightIsLeftAlone() {
        // Default metrics have ascent and descent of 0, so the height is 0 and it must stay 0.
        val metrics = Paint.FontMetricsInt()

        LineHeightSpan(60).chooseHeight("", 0, 0, 0, 0, metrics)

        assertEquals(0, metrics.descent - metrics.ascent)
    }
}
