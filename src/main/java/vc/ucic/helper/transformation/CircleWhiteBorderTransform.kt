/*
 * Crops a bitmap to its centered square and draws it as an anti-aliased circle on a new bitmap,
 * then adds a white ring whose width scales with the radius. The source and the intermediate
 * square are recycled.
 */
package vc.ucic.helper.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleWhiteBorderTransform : Transformation {

    /**
     * CircleBorderTransform and CircleWhiteShadowedBorderTransform return other keys, so Picasso's
     * cache keeps this transform's output apart from theirs.
     */
    override fun key(): String = "com.ucic.vc.circleBorder"

    override fun transform(source: Bitmap): Bitmap {
        val size: Int = minOf(source.width, source.height)

        val x: Int = (source.width - size) / 2
        val y: Int = (source.height - size) / 2
        val squaredBitmap: Bitmap = Bitmap.createBitmap(source, x, y, size, size)
        // A new bitmap from createBitmap means the source can be recycled now; when the source
        // itself comes back, the recycle at the end frees it.
        if (squaredBitmap != source) {
            source.recycle()
        }
        val bitmap: Bitmap =
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(
            squaredBitmap, Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        val borderPaint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; isAntiAlias = true }
        // A stroke of 0.1r centered at 0.95r covers 0.9r to r; with r = 50 it is 5 px wide and
        // spans 45 to 50.
        borderPaint.strokeWidth = 0.1f * r
        canvas.drawCircle(r, r, r * 0.95f, borderPaint)
        squaredBitmap.recycle()
        return bitmap
    }
}
