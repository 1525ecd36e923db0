/*
 * Supplies a window size class through composition: calculateWindowSizeClass measures the current
 * container, and its result must be provided to LocalWindowSizeClass, because reading that local
 * with no provider throws. getTabletSpanCount turns the width class into a column count.
 */
package com.rennomex.multiplatform.ui.windowsizeclass

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.toSize

/**
 * Static local: providing a new value recomposes the whole subtree under the provider instead of
 * tracking individual readers.
 */
val LocalWindowSizeClass: ProvidableCompositionLocal<WindowSizeClass> = staticCompositionLocalOf {
    defaultWindowSizeClass()
}

fun defaultWindowSizeClass(): WindowSizeClass {
    throw IllegalStateException("No window size class provided")
}

@Composable
fun calculateWindowSizeClass(): WindowSizeClass {
    // containerSize is in pixels; converting it with the current density yields the dp size that
    // calculateFromSize expects.
    val windowSize = with(LocalDensity.current) {
        LocalWindowInfo.current.containerSize.toSize().toDpSize()
    }
    return WindowSizeClass.calculateFromSize(windowSize)
}

@Composable
fun getTabletSpanCount(wsc: WindowSizeClass): Int =
    when (wsc.widthSizeClass) {
        WindowWidthSizeClass.Medium -> 2
        WindowWidthSizeClass.Expanded -> 2
        WindowWidthSizeClass.Compact -> 1
        else -> 1
    }
