/*
 * Draws a notification badge: a filled circle in the top-right corner of its bounds, with the
 * count text centred in it. setCount stores the text, hides the badge when the text is "0" and
 * requests a redraw; draw then paints nothing while hidden. Both paints are set up once in the
 * init block from the context's font, dimension and colour resources, and later calls only read
 * them.
 */
package com.rennomex.eventlist.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.rennomex.eventlist.R

class CountDrawable(context: Context) : Drawable() {

    private var visible = false
    /**
     * Reused on every draw to hold the measured text bounds, so no Rect is allocated per frame.
     */
    private val textBounds = Rect()
    private var count: String = ""
    private val circlePaint: Paint = Paint()
    private val textPaint: Paint = Paint()

    init {
        val typeFace: Typeface? = ResourcesCompat.getFont(context, R.font.sohne_buch)
        val textSize = context.resources.getDimension(R.dimen.badge_count_textsize)
        circlePaint.color = ContextCompat.getColor(context.applicationContext, R.color.brandYellow)
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(context.applicationContext, R.color.universalBlack)
        textPaint.typeface = typeFace
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        if (!visible) return
        val width = bounds.right.minus(bounds.left).toFloat()
        val height = bounds.bottom.minus(bounds.top).toFloat()
        // The radius is a quarter of the larger side. For example, 48x40 bounds give radius 12 and
        // a centre at (48 - 12 - 1, 12) = (35, 12).
        var size = Math.max(width, height)
        size /= 4
        val horMargin = 1

        val centerX = width.minus(size).minus(horMargin.toFloat())
        val centerY = size
        if (count.length <= 2) {
            // Ensure the pill will be round
            canvas.drawCircle(centerX, centerY, size, circlePaint)
        } else {
            canvas.drawCircle(centerX, centerY, size, circlePaint)
        }


        textPaint.getTextBounds(count, 0, count.length, textBounds)

        // The baseline is moved down by half the measured text height so the glyphs sit vertically
        // centred on the circle's centre.
        val textHeight = textBounds.bottom.minus(textBounds.top)
        val textY = centerY.plus((textHeight.toFloat() / 2))

        // Counts longer than two characters are drawn as "99+" instead of the raw text.
        if (count.length > 2) {
            canvas.drawText("99+", centerX, textY, textPaint)
        } else
            canvas.drawText(count, centerX, textY, textPaint)
    }

    /*
    Sets the count (i.e notifications) to display
     */
    fun setCount(count: String) {
        this.count = count

        // Only draw the badge when the count is not "0"
        visible = !count.equals("0", ignoreCase = true)

        invalidateSelf()
    }


    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }


    override fun setAlpha(alpha: Int) {
        // do nothing
    }


    override fun setColorFilter(cf: ColorFilter?) {
        // do nothing
    }
}
