package com.rennomex.core.ui

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp to px with the system display density, truncating: 10 dp at density 2.625 is 26 px.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("dpToPxExtension")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * The theme's action bar height in px, 0 when the theme sets none.
 */
val Context.toolbarHeight: Int
    get() {
        val value = TypedValue()
        return if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
        } else {
            0
        }
    }
