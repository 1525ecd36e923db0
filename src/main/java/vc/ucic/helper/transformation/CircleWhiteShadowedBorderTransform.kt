/*
 * Does the same centered circle crop as CircleWhiteBorderTransform, with a slightly wider white
 * ring and then a thin shadow ring drawn over that ring's outer edge. The source and the
 * intermediate square are recycled.
 */
package vc.ucic.helper.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleWhiteShadowedBorderTransform : Transformation {

    /**
     * This key differs from CircleWhiteBorderTransform's, so Picasso's cache keeps the two
     * transforms' outputs apart.
     */
    override fun key(): String = "com.ucic.vc.circleBorder.CircleWhiteShadowedBorderTransform"

    override fun transform(source: Bitmap): Bitmap {
        val size: Int = minOf(source.width, source.height)

        val x: Int = (source.width - size) / 2
        val y: Int = (source.height - size) / 2
        val squaredBitmap: Bitmap = Bitmap.createBitmap(source, x, y, size, size)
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
        // The white stroke of 0.11r centered at 0.945r spans 0.89r to r; with r = 100 that is 89
        // to 100.
        borderPaint.strokeWidth = 0.11f * r
        canvas.drawCircle(r, r, r * 0.945f, borderPaint)

        val shadowBorderPaint = Paint().apply { color = 0xFFC0C0C0.toInt(); style = Paint.Style.STROKE; isAntiAlias = true }
        // This is drawn after the white ring so it covers it. Width 0.05r centered at 0.995r spans
        // 0.97r to 1.02r, and the part past r falls outside the bitmap, so for r = 100 only 97 to
        // 100 shows.
        shadowBorderPaint.strokeWidth = 0.05f * r
        canvas.drawCircle(r, r, r * 0.995f, shadowBorderPaint)

        squaredBitmap.recycle()
        return bitmap
    }
}
