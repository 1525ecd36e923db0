/*
 * Defines the app's light and dark Material color palettes and a theme composable that uses the
 * dark one when the system is in dark mode, unless told otherwise. It then wraps its content with
 * overscroll effects switched off.
 */
package com.rennomex.core.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

internal val lightColors = lightColors(
    primary = Color(0xff1a1a19),
    primaryVariant = Color(0xff1a1a1a),
    secondary = Color(0xff1a1a19),
    secondaryVariant = Color(0xff1a1a1a),
    error = Color(0xffff0000),
    onPrimary = Color.White,
    onSecondary = Color.White
)

/**
 * The dark palette uses the same primary and secondary colors as the light one but puts black
 * instead of white on them. It leaves secondaryVariant at the darkColors default.
 */
internal val darkColors = darkColors(
    primary = Color(0xff1a1a19),
    primaryVariant = Color(0xff1a1a1a),
    secondary = Color(0xff1a1a19),
    error = Color(0xffff0000),
    onPrimary = Color.Black,
    onSecondary = Color.Black
)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroundAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // An explicit darkTheme argument overrides the system setting, so callers can force either
    // palette.
    val colors = if (darkTheme) {
        darkColors
    } else {
        lightColors
    }
    MaterialTheme(colors = colors) {
        // Disable overscroll effects for the themed content
        CompositionLocalProvider(LocalOverscrollConfiguration provides null, content = content)
    }
}
