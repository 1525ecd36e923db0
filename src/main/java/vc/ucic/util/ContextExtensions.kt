package vc.ucic.util

import android.content.Context
import android.util.TypedValue

/**
 * Converts dp to px.
 *
 * eg.
 *
 * 16dp * scale density(2.625) = 42px
 */
fun Context.dpToPixels(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * Uses the SP unit, so the result follows the user's font scale as well as density, unlike
 * dpToPixels.
 */
fun Context.spToPixels(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

/**
 * Returns the width of the display in pixels.
 */
val Context.width: Int
    get() = resources.displayMetrics.widthPixels
