/*
 * Android helpers that read the global system Resources for density, screen size and night mode,
 * check Build API levels, and format instants as text. Tablet detection combines a computed
 * physical diagonal with a resource flag read through the Koin Context.
 */
package com.rennomex.multiplatform.ui

import android.content.Context
import android.content.res.Resources
import android.os.Build

import com.rennomex.core.ui.R
import com.rennomex.core.ui.isUsingNightModeResources

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.sqrt
import kotlin.time.Instant

import org.koin.mp.KoinPlatform

/**
 * Uses the system display density and truncates the result, for example 10 dp at density 2.75
 * gives 27.5, then 27.
 */
fun dpToPx(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

/**
 * A given pattern is applied with the US locale, and without one the default-locale date-time
 * format is used. Any exception, such as an invalid pattern, yields an empty string.
 */
fun Instant.formatDate(format: String? = null): String {
    try {
        format?.let {
            val formatter = SimpleDateFormat(it, Locale.US)
            return formatter.format(Date(toEpochMilliseconds()))
        }
        return DateFormat.getDateTimeInstance().format(Date(toEpochMilliseconds()))
    } catch (ex: Exception) {
        return ""
    }
}

/**
 * Returns 2 below Android Q and 0 from Q upward.
 */
fun getDefaultValueDependingOnApi(): Int =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        2
    } else {
        0
    }

/**
 * Both sizes are in dp.
 */
fun getScreenHeight(): Int = Resources.getSystem().configuration.screenHeightDp
fun getScreenWidth(): Int = Resources.getSystem().configuration.screenWidthDp
/**
 * Converts dp to px, then divides by the physical dpi to get inches. For example, 600×960 dp at
 * density 2 gives 1200×1920 px; at 320 dpi that is 3.75×6 in, a diagonal of about 7.08, so the
 * result depends on R.bool.isTablet. Any throwable, including a missing Koin Context, gives false.
 */
fun isDeviceTablet() = try {
    val screenWidthPixels = dpToPx(getScreenWidth())
    val screenHeightPixels = dpToPx(getScreenHeight())

    val widthInches = screenWidthPixels.toDouble() / Resources.getSystem().displayMetrics.xdpi
    val heightInches = screenHeightPixels.toDouble() / Resources.getSystem().displayMetrics.ydpi
    val diagonalInches =
        sqrt((widthInches * widthInches) + (heightInches * heightInches))

    diagonalInches >= 7.0 && KoinPlatform.getKoin().get<Context>().resources.getBoolean(R.bool.isTablet)
} catch (ex: Throwable) {
    false
}

/**
 * Uses the same Android Q threshold as getDefaultValueDependingOnApi.
 */
fun isFollowSystemSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isInNightMode(): Boolean = Resources.getSystem().isUsingNightModeResources()

fun isDebugMode(): Boolean = false
