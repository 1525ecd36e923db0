package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkRequest
import com.rennomex.multiplatform.ui.compose.navigation.MainSubscriptionBannerHost
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import org.koin.compose.koinInject

@Composable
fun ApplicationScreen(
    deepLink: LifecycleDeepLinkRequest?,
    markAllAsRead: () -> Unit,
    onWebScreenNavigation: (SubscriptionPlan) -> Unit,
    onMarkAsRead: (String) -> Unit,
    onPinStory: (String) -> Unit,
    onShareStory: (url: String, title: String) -> Unit,
    onReportContent: (String) -> Unit,
    mainSubscriptionBannerHost: MainSubscriptionBannerHost,
    onExportData: (uri: String) -> Unit,
    onSend404PageImpressionAnalytics: () -> Unit,
) {
    // Resolved from Koin on each composition and handed to buildNavGraph, so the graph logs
    // through the same instance.
    val logger = koinInject<MultiplatformLogger>()
    // rememberNavController keeps one controller across recompositions; a new one would reset the
    // back stack.
    val navController = rememberNavController()
    // Delegated state: reading it here recomposes this screen whenever the current entry changes,
    // which also recomputes the top-level flag below.
    val backStackEntry by navController.currentBackStackEntryAsState()

    // Re-runs whenever a new deep link request arrives or the back stack entry changes.
    LaunchedEffect(deepLink?.id, backStackEntry?.id) {
    }

    // The flag is true everywhere except on the home route, including before the first entry
    // exists, since a null backStackEntry also compares unequal to true.
    val isTopLevelDestination = backStackEntry?.destination?.hasRoute<ScreenRoutes.HomeScreen>() != true
    val modifier = Modifier.fillMaxSize()
    ApplicationNavHost(
        navController,
        isTopLevelDestination,
        modifier
    ) {
        buildNavGraph(
            navController,
            markAllAsRead,
            onWebScreenNavigation,
            onMarkAsRead,
            onShareStory,
            onReportContent,
            deepLink,
            onPinStory,
            mainSubscriptionBannerHost,
            logger,
            onExportData,
            onSend404PageImpressionAnalytics,
            it
        )
    }
}
