package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Empty composable content taking the current [NavBackStackEntry].
 */
internal object ComposableSingletonsMainNavigation {
    /**
     * Held in an object so every use shares one lambda instance and never allocates a new one.
     */
    val bottomBarLambda: @Composable (NavBackStackEntry) -> Unit = {}
}
