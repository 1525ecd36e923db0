@file:JvmName("GroundColorSchemeKt")

package com.rennomex.multiplatform.ui.design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided scheme recomposes the whole subtree below the provider.
 * Without a provider, the light default is used.
 */
val LocalColorScheme: ProvidableCompositionLocal<GroundColorScheme> = staticCompositionLocalOf { GroundDefaultLightColor }
