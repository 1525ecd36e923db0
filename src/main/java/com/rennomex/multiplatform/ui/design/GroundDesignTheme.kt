/*
 * Resolves the palette, typography and shape objects and publishes them through composition
 * locals. Every composable inside content reads them via LocalColorScheme, LocalTypography and
 * LocalShape.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun GroundDesignTheme(
    isDarkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val typography = getTypography()
    val colorScheme = getColorScheme(isDarkMode)
    val shape = getShape()
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalTypography provides typography,
        LocalShape provides shape,
        content = content
    )
}

/**
 * Only this choice depends on the mode, since getShape and getTypography return the same objects
 * in both modes.
 */
fun getColorScheme(isDarkMode: Boolean): GroundColorScheme {
    return if (isDarkMode)
        GroundDefaultDarkColor
    else
        GroundDefaultLightColor
}

fun getShape(): GroundShape {
    return GroundDesignShapes
}

fun getTypography(): GroundTypography {
    return GroundDesignTypography
}
