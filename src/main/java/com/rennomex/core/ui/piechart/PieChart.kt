package com.rennomex.core.ui.piechart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring chart: each slice of the data gets an arc in its colour, sized by its share of the total,
 * starting at the top and going clockwise. Nothing is drawn while the total is 0.
 */
open class PieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var data: PieData = PieData()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()

    /**
     * The ring's width as a share of the chart's size.
     */
    protected open val ringWidthRatio: Float = 0.18f

    fun setData(pieData: PieData) {
        data = pieData
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slices = data.values.filter { it.value > 0 }
        val total = slices.sumOf { it.value }
        if (total == 0) return
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val ring = size * ringWidthRatio
        paint.strokeWidth = ring
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2 + ring / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2 + ring / 2
        bounds.set(left, top, left + size - ring, top + size - ring)
        var start = -90f
        slices.forEach { slice ->
            val sweep = 360f * slice.value / total
            paint.color = runCatching { Color.parseColor(slice.color) }.getOrDefault(Color.GRAY)
            canvas.drawArc(bounds, start, sweep, false, paint)
            start += sweep
        }
    }
}
