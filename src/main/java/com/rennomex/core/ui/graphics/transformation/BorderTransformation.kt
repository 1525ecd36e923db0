/*
 * Picasso transformation that clips a bitmap to a square or rounded rectangle and can surround it
 * with a solid-color border. transform first masks the source into a same-size bitmap. If
 * borderSize is nonzero, it then draws that result inset on a larger bitmap filled with the border
 * color. key encodes all three parameters, so Picasso caches each combination separately.
 */
package com.rennomex.core.ui.graphics.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.ColorInt
import com.squareup.picasso.Transformation

/**
 * A [Transformation] instance for [Picasso] to apply a solid color border to the outside of
 * a [Bitmap].
 */
class BorderTransformation(
    private val cornerRadius: Float,
    private val borderSize: Float,
    @ColorInt private val color: Int
) : Transformation {

    /**
     * Picasso uses this string to tell cached results apart, so it must change whenever any
     * constructor argument changes.
     */
    override fun key(): String {
        return "com.rennomex.core.ui.graphics.transformation.BorderTransformation" +
            "(cornerRadius=$cornerRadius, borderSize=$borderSize, color=$color)"
    }

    override fun transform(source: Bitmap): Bitmap? {
        val squaredSize: Int = source.width
        val height: Int = source.height
        // The output keeps the source's size and config; the !! throws if the source has no
        // config.
        var output: Bitmap = source.config?.let {
            Bitmap.createBitmap(squaredSize, height, it)
        }!!
        val canvas = Canvas(output)

        // Clears to fully transparent so pixels outside the mask stay see-through.
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val destRect = Rect(0, 0, squaredSize, height)

        // This shape only acts as a mask: the paint's default opaque color marks where the source
        // will show.
        if (cornerRadius == 0f) {
            canvas.drawRect(destRect, paint)
        } else {
            val rect = RectF(destRect)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }

        // SRC_IN keeps source pixels only where the mask was drawn, clipping the image to the
        // shape.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, destRect, destRect, paint)

        if (borderSize != 0f) {
            // The border is added on both sides and then truncated, e.g. width 100 with borderSize
            // 2.5 gives 105.
            val borderedSquaredSize: Int = (squaredSize + (borderSize * 2)).toInt()
            val borderedHeight: Int = (height + (borderSize * 2)).toInt()
            val outputBorder = source.config?.let {
                Bitmap.createBitmap(borderedSquaredSize, borderedHeight, it)
            }!!

            // Reuses the same canvas, now drawing into the larger bitmap.
            canvas.setBitmap(outputBorder)
            canvas.drawARGB(0x00, 0x00, 0x00, 0x00)

            val destRectBorder = Rect(0, 0, borderedSquaredSize, borderedHeight)

            paint.xfermode = null
            paint.color = color
            paint.style = Paint.Style.FILL

            val rect = RectF(destRectBorder)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            // The offset of borderSize places the clipped image inside the colored shape, leaving
            // about borderSize of color on each side.
            canvas.drawBitmap(output, borderSize, borderSize, null)
            output = outputBorder
        }

        // Picasso expects a transformation that returns a different bitmap to recycle its input.
        if (source != output) {
            source.recycle()
        }

        return output
    }
}
