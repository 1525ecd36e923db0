/*
 * Builds the fill, outline, corner and padding Drawables for the app's bias, rating, factuality
 * and segmented-switch views. Color strings pass through safeColor, which turns any unparseable
 * value into transparent instead of throwing. Every dp size goes through dpToPx. The rating
 * builder picks its drawable type by API level, and the bias-with-alpha builder picks its padding
 * by API level. The percentage helpers give nonzero values a minimum width.
 */
package com.rennomex.core.ui.graphics.drawable

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import timber.log.Timber

internal fun Int.dpToPx(): Float {
    // Uses the system-wide density, not a Context's. For example, 4 at density 2.75 gives 11.0f,
    // and callers that need pixels truncate it with toInt().
    val density = Resources.getSystem().displayMetrics.density
    return this * density
}

internal fun getSourceDrawable(color: Int, strokeWidth: Int, stroke: Int): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    setColor(color)
    setStroke(strokeWidth.dpToPx().toInt(), stroke)
}

internal val String?.safeColor: Int
    get() {
        // Any exception from Color.parseColor is logged, and the getter then falls through to
        // Color.TRANSPARENT. This includes an unknown color name or a null receiver.
        runCatching { Color.parseColor(this) }
            .onFailure { Timber.e(it, "getSafeColor($this)") }
            .getOrNull()?.let { safeColor ->
                return safeColor
            }
        return Color.TRANSPARENT
    }

/**
 * Both named sides share one fixed color, and every other side value gives black.
 */
@ColorInt
internal fun getTextColor(side: String): Int = when (side) {
    "left" -> 0xFFF7F7F7.toInt()
    "right" -> 0xFFF7F7F7.toInt()
    else -> Color.BLACK
}

internal fun getBackgroundColorResource(side: String, leftColor: String?, rightColor: String?, centerColor: String?): Int =
    when (side) {
        "left" -> leftColor.safeColor
        "right" -> rightColor.safeColor
        else -> centerColor.safeColor
    }

internal fun getBiasDrawableWithoutRadiusWithPadding(color: String?): Drawable {
    val sides = 4.dpToPx().toInt()
    return PaintDrawable(color.safeColor).apply {
        setPadding(sides, sides, sides, sides)
    }
}

internal fun getBiasDrawableWithoutPaddingAndSmallRadius(color: String?): Drawable = PaintDrawable(color.safeColor).apply {
    setCornerRadius(BIAS_RADIUS_DP.dpToPx())
}

internal fun getBiasDrawable(color: String?): Drawable = PaintDrawable(color.safeColor)

/**
 * From API 29 a GradientDrawable carries the fill, the optional outline and the padding, because
 * GradientDrawable.setPadding exists only from that level. Below API 29 a PaintDrawable carries
 * the fill, corners and padding, with no outline.
 */
internal fun getRatingDrawableWithPadding(color: String?, stroke: String?, padding: Int = 4): Drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    GradientDrawable().apply {
        // Here alpha resolves to the GradientDrawable's own alpha property, because this function
        // takes no alpha parameter.
        setColor(ColorUtils.setAlphaComponent(color.safeColor, alpha))
        if (!stroke.isNullOrEmpty()) {
            setStroke(1, stroke.safeColor)
        }
        val horizontalPadding = 6.dpToPx().toInt()
        val vertical = padding.dpToPx().toInt()
        setPadding(horizontalPadding, vertical, horizontalPadding, vertical)
        setCornerRadius(4.dpToPx())
    }
} else {
    val horizontalPadding = 6.dpToPx().toInt()
    val vertical = padding.dpToPx().toInt()
    PaintDrawable(color.safeColor).apply {
        setCornerRadius(4.dpToPx())
        setPadding(horizontalPadding, vertical, horizontalPadding, vertical)
    }
}

internal fun getBiasDrawableWithPadding(color: String?, padding: Int = 4): Drawable {
    val horizontalPadding = 6.dpToPx().toInt()
    val vertical = padding.dpToPx().toInt()
    return PaintDrawable(color.safeColor).apply {
        setCornerRadius(BIAS_RADIUS_DP.dpToPx())
        setPadding(horizontalPadding, vertical, horizontalPadding, vertical)
    }
}

/**
 * ColorUtils.setAlphaComponent needs alpha in 0..255 and throws outside that range. The outline is
 * always set, so an unparseable stroke string draws it in transparent.
 */
internal fun getBiasCigarWithAlpha(alpha: Int, color: String?, stroke: String?): Drawable {
    val padding = 4.dpToPx().toInt()

    return GradientDrawable().apply {
        setColor(ColorUtils.setAlphaComponent(color.safeColor, alpha))
        setStroke(1.dpToPx().toInt(), stroke.safeColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setPadding(padding, padding, padding, padding)
        }
        // A 36 dp radius fully rounds the short ends for any height up to 72 dp.
        setCornerRadius(36.dpToPx())
    }
}

internal fun getFactualityBackground(color: Int): Drawable {
    return PaintDrawable(color).apply {
        setCornerRadius(4.dpToPx())
    }
}

/**
 * Nonzero values below 20, negatives included, are raised to 20, so a small segment stays visible.
 * For example, 0 stays 0, 5 becomes 20 and 35 stays 35.
 */
internal fun getMindPercent(percentage: Float): Float = when {
    percentage == 0.0f -> {
        0f
    }
    percentage < 20.0f -> {
        20f
    }
    else -> {
        percentage
    }
}

/**
 * Function forms of [safeColor], as callers name it.
 */
@JvmName("safeColorOf")
internal fun getSafeColor(color: String?): Int = color.safeColor

/**
 * The two getSafeColor functions and the safeColor getter would all compile to the same static
 * getSafeColor(String) method, so distinct JVM names keep them apart.
 */
@JvmName("safeColorOfReceiver")
internal fun String?.getSafeColor(): Int = safeColor

/**
 * The same floor as [getMindPercent], for the factuality bar's segments.
 */
internal fun getMindFactualityPercent(percentage: Float): Float = getMindPercent(percentage)

private const val SEGMENT_RADIUS_DP = 8
private const val BIAS_RADIUS_DP = 4

/**
 * Background of a segmented switch: fill, 1 dp outline, and the given corners rounded
 * (top-left, top-right, bottom-right, bottom-left).
 */
private fun segmentDrawable(color: Int, stroke: Int, vararg rounded: Boolean): Drawable = GradientDrawable().apply {
    val r = SEGMENT_RADIUS_DP.dpToPx()
    // Each flag expands to an x and a y radius, so four flags yield the eight values that
    // cornerRadii expects. For example, (true, false, false, true) gives [r, r, 0, 0, 0, 0, r, r].
    cornerRadii = rounded.flatMap { if (it) listOf(r, r) else listOf(0f, 0f) }.toFloatArray()
    setColor(color)
    setStroke(1.dpToPx().toInt(), stroke)
}

internal fun getPerspectiveDrawableWithLeftCorners(color: Int, stroke: Int): Drawable =
    segmentDrawable(color, stroke, true, false, false, true)

internal fun getPerspectiveDrawableWithRightCorners(color: Int, stroke: Int): Drawable =
    segmentDrawable(color, stroke, false, true, true, false)

internal fun getPerspectiveDrawableWithoutCorners(color: Int, stroke: Int): Drawable =
    segmentDrawable(color, stroke, false, false, false, false)

private fun biasCornerDrawable(color: String?, left: Boolean): Drawable = GradientDrawable().apply {
    val r = BIAS_RADIUS_DP.dpToPx()
    cornerRadii = if (left) floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r) else floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f)
    setColor(color.safeColor)
}

internal fun getBiasDrawableWithLeftCorners(color: String?): Drawable = biasCornerDrawable(color, left = true)

internal fun getBiasDrawableWithRightCorners(color: String?): Drawable = biasCornerDrawable(color, left = false)

/**
 * A left-to-right blend from startColor to endColor whose midpoint sits at the given fraction of
 * the width, with rounded corners.
 */
internal fun getBiasDrawableGradient(startColor: String?, endColor: String?, center: Float): Drawable {
    // An unparseable color becomes transparent, and the middle stop is then a half blend with
    // transparent.
    val start = startColor.safeColor
    val end = endColor.safeColor
    return GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(start, ColorUtils.blendARGB(start, end, 0.5f), end)
    ).apply {
        setGradientCenter(center, 0.5f)
        cornerRadius = BIAS_RADIUS_DP.dpToPx()
    }
}
