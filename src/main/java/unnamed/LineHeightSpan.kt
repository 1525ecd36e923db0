package unnamed

import android.graphics.Paint
import kotlin.math.roundToInt

/**
 * Sets the height of each line it covers to [height] pixels, keeping the ratio of ascent to
 * descent of the font.
 */
class LineHeightSpan(private val height: Int) : android.text.style.LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt,
    ) {
        val fontHeight = fm.descent - fm.ascent
        if (fontHeight <= 0) return
        fm.descent = (fm.descent * height.toFloat() / fontHeight).roundToInt()
        fm.ascent = fm.descent - height
    }
}
