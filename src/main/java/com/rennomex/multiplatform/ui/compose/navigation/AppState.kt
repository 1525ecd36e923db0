/*
 * Holds the navigation controller and derives bottom-bar visibility from the current back-stack
 * entry's route.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

internal class AppState(
    val navController: NavHostController,
) {
    val shouldShowBottomBar: Boolean
        /**
         * This is a composable getter, so reading it recomposes callers as the back stack changes.
         */
        @Composable get() =
            shouldShowMainBottomBar(
                currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route,
            )
}
