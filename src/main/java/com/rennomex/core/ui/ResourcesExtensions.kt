/*
 * Helpers that read the device configuration and map stored setting values to other forms:
 * night-mode checks and mappings, auto-play values, color strings, drawable tinting and grid span
 * counts. Span counts depend on orientation, and getSpanCount also depends on isDeviceTablet,
 * which checks the physical screen diagonal and then the isTablet resource.
 */
@file:JvmName("ResourcesExtensionsKt")

package com.rennomex.core.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import kotlin.math.sqrt

fun Resources.isUsingNightModeResources(): Boolean {
    // Masks uiMode down to its night bits, and only UI_MODE_NIGHT_YES gives true.
    return when (this.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> true
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
        else -> false
    }
}

/**
 * Maps 0 to -1, 1 to 2, and every other value, negatives included, to 1.
 */
fun getNightModeFromValue(nightMode: Int) =
    when (nightMode) {
        0 -> -1
        1 -> 2
        else -> 1
    }

fun getAutoFromValue(nightMode: Int) =
    when (nightMode) {
        0 -> "Both"
        1 -> "Wifi"
        else -> "off"
    }

/**
 * Integer.toHexString does not pad, so 0xFFFF0000 becomes "#ffff0000" but 0x0000FF becomes "#ff".
 */
fun getColorAsHexString(color: Int) = "#${Integer.toHexString(color)}"

fun getDefaultValueAutoPlay(): Int = 0

fun Drawable.tint(context: Context, @ColorRes color: Int) =
    DrawableCompat.setTint(this, ContextCompat.getColor(context, color))

fun Activity.getTabletSpanCount(): Int {
    return when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> 2
        else -> 3
    }
}

/**
 * Non-tablets always get 1 column, and tablets get 2 in portrait and 3 otherwise.
 */
fun Activity.getSpanCount(): Int {
    return when {
        isDeviceTablet() -> when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> 2
            else -> 3
        }

        else -> 1
    }
}
fun Activity.isDeviceTablet(): Boolean {
    return try {
        // Compute screen size
        val dm = DisplayMetrics()
        val width: Int
        val height: Int
        val point = Point()
        this.windowManager.defaultDisplay.getRealSize(point)
        width = point.x
        height = point.y
        this.windowManager.defaultDisplay.getMetrics(dm)
        // Pixels divided by dots per inch give inches, so 1600 x 2560 at 320 dpi is 5 x 8 inches,
        // a diagonal of about 9.4 that passes the 7-inch check.
        val xInches = width.toDouble() / dm.xdpi
        val yInches = height.toDouble() / dm.ydpi
        // Calculate diagonal
        val diagonalInches = sqrt(xInches * xInches + yInches * yInches)
        // Check diagonal size
        if (diagonalInches >= 7.0) {
            // Check with the isTablet resource
            this.resources.getBoolean(R.bool.isTablet)
        } else {
            false
        }
    } catch (e: Throwable) {
        // Any Throwable while measuring or reading the resource counts as not a tablet.
        false
    }
}

fun Fragment.getTabletSpanCount(): Int {
    return when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> 2
        else -> 3
    }
}
