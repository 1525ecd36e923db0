package com.rennomex.core.ui

import android.content.res.Resources

/**
 * Converts dp to px with the system display density, truncating: 10 dp at density 2.625 is 26 px.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("dpToPxExtension")
fun Int.dpToPx(): Int = dpToPx(this)
