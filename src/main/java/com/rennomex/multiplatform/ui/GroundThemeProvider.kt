package com.rennomex.multiplatform.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.design.GroundColorScheme
import com.rennomex.multiplatform.ui.design.LocalColorScheme
import com.rennomex.multiplatform.ui.design.GroundTypography
import com.rennomex.multiplatform.ui.design.LocalTypography

// Ground color scheme provided by the current composition
val MaterialTheme.groundColors: GroundColorScheme
    /**
     * Reads a composition local, so it can only be read from composable code.
     */
    @Composable get() = LocalColorScheme.current

// Ground typography provided by the current composition
val MaterialTheme.groundTypography: GroundTypography
    @Composable get() = LocalTypography.current

// The same two locals in the call forms that the composables use: MaterialTheme.getGroundColors()
// and getGroundColors(MaterialTheme). The JVM names keep them apart from the getters above.
@Composable
@JvmName("groundColorsOf")
fun MaterialTheme.getGroundColors(): GroundColorScheme = groundColors

@Composable
@JvmName("groundColorsFor")
fun getGroundColors(theme: MaterialTheme): GroundColorScheme = theme.groundColors

@Composable
@JvmName("groundTypographyOf")
fun MaterialTheme.getGroundTypography(): GroundTypography = groundTypography

@Composable
@JvmName("groundTypographyFor")
fun getGroundTypography(theme: MaterialTheme): GroundTypography = theme.groundTypography
