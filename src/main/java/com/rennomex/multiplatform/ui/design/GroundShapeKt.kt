package com.rennomex.multiplatform.ui.design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The fallback is GroundDesignShapes when no provider is present. Because the local is static,
 * changing the provided value recomposes the whole subtree.
 */
val LocalShape: ProvidableCompositionLocal<GroundShape> = staticCompositionLocalOf { GroundDesignShapes }
