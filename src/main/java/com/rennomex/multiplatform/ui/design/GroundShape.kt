/*
 * Defines the shape contract, whose cardElevation defaults to 0.dp, and LocalShape, which yields
 * GroundDesignShapes when no provider is present.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

interface GroundShape {
    val cardElevation: Dp
        get() = 0.dp
}

val LocalShape: ProvidableCompositionLocal<GroundShape> = staticCompositionLocalOf { GroundDesignShapes }
