package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes

/**
 * The app's root navigation host: it opens on the splash screen and lets [builder] add every
 * destination. Screens above home fade in and out; home itself (isTopLevelDestination false)
 * switches without a transition.
 */
@Composable
fun ApplicationNavHost(
    navController: NavHostController,
    isTopLevelDestination: Boolean,
    modifier: Modifier,
    builder: (NavGraphBuilder) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = ScreenRoutes.SplashScreen,
        modifier = modifier,
        enterTransition = { if (isTopLevelDestination) fadeIn() else EnterTransition.None },
        exitTransition = { if (isTopLevelDestination) fadeOut() else ExitTransition.None },
    ) {
        builder(this)
    }
}
