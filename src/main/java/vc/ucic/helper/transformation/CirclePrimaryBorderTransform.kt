/*
 * Crops a bitmap to its centered square, draws that as an anti-aliased circle on a new ARGB_8888
 * bitmap, then strokes a ring of borderColor, borderSize dp wide, along the circle's edge. The
 * source and the intermediate square are recycled, so only the returned bitmap stays usable.
 */
package vc.ucic.helper.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.rennomex.core.ui.dpToPx
import com.squareup.picasso.Transformation

/**
 * A bitmap transform class which crops given bitmap to a circle of desired size and add a border to circular bitmap
 */
class CirclePrimaryBorderTransform(
    @ColorInt
    private val borderColor: Int, private val borderSize: Int = 2
) :
    Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size: Int = source.width.coerceAtMost(source.height)

        // The offsets center the crop on the shorter side: a 300x200 source gives size 200, x = 50
        // and y = 0, so equal strips are cut from left and right.
        val x: Int = (source.width - size) / 2
        val y: Int = (source.height - size) / 2
        val squaredBitmap: Bitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap can return the source itself when the crop covers all of it, so the source
        // is recycled here only when a new bitmap was made; otherwise the recycle at the end frees
        // it.
        if (squaredBitmap != source) {
            source.recycle()
        }
        val bitmap: Bitmap =
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            shader =
                BitmapShader(
                    squaredBitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
            isAntiAlias = true
        }
        val r = size / 2f

        canvas.drawCircle(r, r, r, paint)

        val borderPaint =
            Paint().apply {
                color = borderColor; style = Paint.Style.STROKE; isAntiAlias = true
                strokeWidth = borderSize.dpToPx().toFloat()
            }
        // The radius is inset by half the stroke width because a stroke is centered on its path,
        // so the ring stays inside the bitmap instead of being half clipped.
        canvas.drawCircle(
            r,
            r,
            r - (borderSize.dpToPx() / 2).toFloat(),
            borderPaint
        )

        squaredBitmap.recycle()
        return bitmap
    }


    /**
     * The key includes borderColor and borderSize, so Picasso's cache keeps instances with
     * different borders apart.
     */
    override fun key(): String {
        return "vc.ucic.helper.transformation.CirclePrimaryBorderTransform(color=$borderColor,size=$borderSize)"
    }

}
