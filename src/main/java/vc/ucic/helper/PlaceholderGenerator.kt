/*
 * Builds placeholder drawables. Two of them take a hue derived from a tag's hash, as an oval or a
 * plain fill, and one uses a fixed dark color.
 */
package vc.ucic.helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import kotlin.math.abs

object PlaceholderGenerator {

    fun generateRandomCirclePlaceholder(tag: String?): GradientDrawable {
        // Hue is abs(hash) % 256, so only 0–255 of the 360-degree range occurs. For example, hash
        // −300 gives 44. A null or empty tag uses hue 20.
        val color = Color.HSVToColor(floatArrayOf((abs(if (tag.isNullOrEmpty()) 20 else tag.hashCode()) % 256).toFloat(), 0.7f, 0.8f))
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

        shape.setColor(color)
        // Draws a 2-pixel outline in the same dark color as the primary placeholder.
        shape.setStroke(2, 0xFF0D0D0C.toInt())
        return shape
    }

    fun generateRandomPlaceholder(tag: String?): Drawable {
        val color = Color.HSVToColor(floatArrayOf((abs(if (tag.isNullOrEmpty()) 20 else tag.hashCode()) % 256).toFloat(), 0.7f, 0.8f))
        return ColorDrawable(color)
    }

    fun generatePrimaryPlaceholder(): Drawable {
        return ColorDrawable(0xFF0D0D0C.toInt())
    }
}
