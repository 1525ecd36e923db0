/*
 * Extension functions on NavHostController switch between the four tab destinations listed in
 * mainTab and route deep links into them. selectMainTab reuses the tab's nested graph when the
 * current destination is already inside it. Otherwise it navigates to the tab, popping to the
 * graph start with state saved and restored. selectMainTabRoot then pops to that tab's start
 * destination. openLifecycleDeepLink picks a tab for each destination and roots it, then either
 * calls openSettings or navigates by URI. If the graph has no matching deep link, it falls back to
 * the News root.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import android.net.Uri
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions

/**
 * Passed as entryPoint to the trial screen when it is opened from a subscription deep link.
 */
internal const val SUBSCRIPTION_DEEP_LINK_ENTRY_POINT = "Link"

private fun PopUpToBuilder.saveStateOptions() {
    saveState = true
}

private fun NavOptionsBuilder.applyStartDestinationOptions(
    navController: NavHostController,
) {
    // Popping to the graph's start destination with saveState keeps the tab being left restorable,
    // so restoreState can bring back its stack when that tab is chosen again.
    popUpTo(navController.graph.findStartDestination().id) {
        saveStateOptions()
    }
    launchSingleTop = true
    restoreState = true
}

private fun NavOptionsBuilder.launchSingleTopOptions() {
    launchSingleTop = true
}

/**
 * Returns null when the receiver is null or none of the four tab routes appears in its hierarchy;
 * if several match, the list order decides which tab is returned.
 */
internal fun NavDestination?.mainTab(): TopLevelDestination? {
    val destinations =
        listOf(
            ScreenRoutes.HomeNav.News,
            ScreenRoutes.HomeNav.Discover,
            ScreenRoutes.HomeNav.Alerts,
            ScreenRoutes.HomeNav.Profile,
        )
    return destinations.firstOrNull { destination ->
        this?.hierarchy?.any { it.hasRoute(destination::class) } == true
    }
}

internal fun NavHostController.navigateToDeepLinkUri(uri: Uri): Boolean {
    // Checking first keeps navigate(uri) from being called with a URI the graph cannot resolve;
    // returning false lets the caller fall back.
    if (!graph.hasDeepLink(uri)) return false
    navigate(
        uri,
        navOptions {
            launchSingleTopOptions()
        },
    )
    return true
}

internal fun NavHostController.openLifecycleDeepLink(
    destination: LifecycleDeepLinkDestination,
    openSettings: () -> Unit,
) {
    val tab =
        when (destination) {
            LifecycleDeepLinkDestination.LatestHeadlines,
            LifecycleDeepLinkDestination.Briefing,
            LifecycleDeepLinkDestination.Settings,
            -> ScreenRoutes.HomeNav.News

            LifecycleDeepLinkDestination.Explore,
            LifecycleDeepLinkDestination.LocalNews,
            -> ScreenRoutes.HomeNav.Discover
            LifecycleDeepLinkDestination.You -> ScreenRoutes.HomeNav.Profile
            is LifecycleDeepLinkDestination.Collection,
            is LifecycleDeepLinkDestination.Digest,
            -> ScreenRoutes.HomeNav.News
        }
    // The tab root is selected before either branch, so Settings is opened over the News root.
    selectMainTabRoot(tab)
    if (destination == LifecycleDeepLinkDestination.Settings) {
        openSettings()
        return
    }
    val deepLinkRoute = LifecycleNavDeepLinks.uri(destination)
    // When the graph has no deep link for this URI, the user ends on the News root instead of the
    // tab chosen above.
    if (!navigateToDeepLinkUri(deepLinkRoute)) {
        selectMainTabRoot(ScreenRoutes.HomeNav.News)
    }
}

internal fun NavHostController.openSubscriptionDeepLink(destination: SubscriptionDeepLinkDestination) {
    val route =
        when (destination) {
            SubscriptionDeepLinkDestination.FreeTrial ->
                ScreenRoutes.TrialScreen(
                    entryPoint = SUBSCRIPTION_DEEP_LINK_ENTRY_POINT,
                    canOpenHome = false,
                )
            SubscriptionDeepLinkDestination.Subscribe -> ScreenRoutes.Subscribe()
        }
    // launchSingleTop avoids stacking a second copy when the same route is already on top.
    navigate(route) {
        launchSingleTop = true
    }
}

internal fun NavHostController.revealHomeForDeepLink(): Boolean {
    // Home must already be on the back stack; otherwise there is nothing to reveal.
    if (runCatching { getBackStackEntry(ScreenRoutes.HomeScreen::class) }.isFailure) return false

    // If Home is not current, everything above it is popped (inclusive = false keeps Home). The
    // result re-checks the current destination, so false means the pop did not land on Home.
    if (currentDestination?.hasRoute(ScreenRoutes.HomeScreen::class) != true) {
        popBackStack(ScreenRoutes.HomeScreen::class, inclusive = false)
    }
    return currentDestination?.hasRoute(ScreenRoutes.HomeScreen::class) == true
}

internal fun NavHostController.selectMainTab(tab: TopLevelDestination) {
    // Finds a NavGraph in the current hierarchy whose route is the tab, which means the user is
    // already inside that tab.
    val savedStateGraph =
        currentDestination
            ?.hierarchy
            ?.firstNotNullOfOrNull { destination ->
                destination
                    .takeIf { it is NavGraph && it.hasRoute(tab::class) }
                    ?.let { it as NavGraph }
            }
    if (savedStateGraph != null) {
        // Reselecting the current tab pops back to its graph's start and returns without
        // navigating.
        popBackStack(savedStateGraph.findStartDestination().id, inclusive = false)
        return
    }

    navigate(tab) {
        applyStartDestinationOptions(this@selectMainTab)
    }
}

internal fun NavHostController.selectMainTabRoot(tab: TopLevelDestination) {
    // selectMainTab may restore a deeper saved stack; the pop below then clears it back to the
    // tab's start destination.
    selectMainTab(tab)
    val targetRootGraph =
        currentDestination
            ?.hierarchy
            ?.filterIsInstance<NavGraph>()
            ?.firstOrNull { it.hasRoute(tab::class) }
    if (targetRootGraph != null) {
        popBackStack(targetRootGraph.findStartDestination().id, inclusive = false)
    }
}
