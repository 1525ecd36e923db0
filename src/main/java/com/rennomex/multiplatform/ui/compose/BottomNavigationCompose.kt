/*
 * Draws the app's four-tab bottom navigation bar and maps each top-level destination to its label
 * and icons. BottomBar reads the current back stack entry to find the active main tab. It re-reads
 * four tab flags from membership whenever the GrowthBook status flow emits, and renders one
 * NavigationBarItem per destination. Each item asks getTitle for its text and getSelectedIcon or
 * getUnselectedIcon for its painter. A click reports the old and new tab to onTabSelected, logs
 * it, then hands navigation to selectMainTab.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.navigation.mainTab
import com.rennomex.multiplatform.ui.compose.navigation.selectMainTab
import com.rennomex.multiplatform.ui.compose.navigation.trackMainTabClick
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.navigation.TopLevelDestination
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_selected_alerts_icon
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_selected_ground_icon
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_selected_profile_icon
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_selected_search_icon
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_unselected_alerts_icon
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_unselected_ground_icon
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_unselected_profile_icon
import obdebex.ground_multiplatform.generated.resources.ic_action_bottom_unselected_search_icon
import obdebex.ground_multiplatform.generated.resources.nav_alerts
import obdebex.ground_multiplatform.generated.resources.nav_discover
import obdebex.ground_multiplatform.generated.resources.nav_explore
import obdebex.ground_multiplatform.generated.resources.nav_home
import obdebex.ground_multiplatform.generated.resources.nav_notifications
import obdebex.ground_multiplatform.generated.resources.nav_profile
import obdebex.ground_multiplatform.generated.resources.nav_you

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

import unnamed.unreachable

/**
 * The three dependencies default to koinInject, so callers need only pass the controller and the
 * tab callback, while previews or tests can supply their own instances.
 */
@Composable
fun BottomBar(
    controller: NavHostController,
    onTabSelected: (TopLevelDestination?, TopLevelDestination) -> Unit,
    membership: BetaMembership = koinInject(),
    growthBook: MultiplatformGrowthBook = koinInject(),
    logger: MultiplatformLogger = koinInject(),
) {
    // Collected as state, so each navigation change recomposes the bar and moves the selection.
    // mainTab turns the entry's destination, which is null before the graph has an entry, into the
    // current tab or null; when it is null no item is marked selected.
    val currentBackStackEntry by controller.currentBackStackEntryAsState()
    val currentDestination = currentBackStackEntry?.destination.mainTab()
    // The status value is used only as a remember key below; its contents are not read in this
    // function.
    val growthBookConfiguration = growthBook.growthBookStatusFlow.collectAsState()

    // Each flag is cached across recompositions and recomputed from membership only when the
    // status value changes. For example, when the configuration finishes loading and the flow
    // emits a new status, all four flags are read again.
    val isNewsTabV1Enabled =
        remember(growthBookConfiguration.value) { membership.updateNewsTab() }
    val isAlertsTabV1Enabled =
        remember(growthBookConfiguration.value) { membership.updateAlertsTab() }
    val isUpdateDiscoverTabEnabled =
        remember(growthBookConfiguration.value) { membership.updateDiscoverTab() }
    val isUpdateProfileTabEnabled =
        remember(growthBookConfiguration.value) { membership.updateProfileTab() }
    // Any updated tab switches the labels to the new typography
    val isUpdate4NavTabs =
            isNewsTabV1Enabled ||
            isAlertsTabV1Enabled ||
            isUpdateDiscoverTabEnabled ||
            isUpdateProfileTabEnabled

    // The list order is the left-to-right order of the bar. getTitle and both icon functions match
    // only these four destinations, and any other destination falls to unreachable().
    val tabs: List<TopLevelDestination> = listOf(
        ScreenRoutes.HomeNav.News,
        ScreenRoutes.HomeNav.Discover,
        ScreenRoutes.HomeNav.Alerts,
        ScreenRoutes.HomeNav.Profile
    )

    NavigationBar(
        containerColor = MaterialTheme.colorScheme.background
    ) {
        tabs.forEach { destination ->
            val selected = currentDestination == destination
            // Keyed on currentDestination so the lambda reports the tab that is active at click
            // time. Without that key it would keep the tab captured during the first composition
            // and send a stale previous tab.
            val onClick = remember(onTabSelected, currentDestination, destination, logger, controller) {
                {
                    // Runs the caller's callback first, then tracking, then navigation. Both
                    // callbacks get the same previous tab because it is a captured value, not one
                    // re-read after selectMainTab.
                    onTabSelected(currentDestination, destination)
                    logger.trackMainTabClick(currentDestination, destination)
                    controller.selectMainTab(destination)
                }
            }
            // The icon's contentDescription and the label come from the same getTitle call, so an
            // enabled flag renames both the visible text and the accessibility text together.
            NavigationBarItem(
                selected = selected,
                onClick = onClick,
                icon = {
                    BadgedBox(badge = {}) {}
                    Icon(
                        painter = painterResource(if (selected) getSelectedIcon(destination) else getUnselectedIcon(destination)),
                        contentDescription = stringResource(getTitle(destination, isAlertsTabV1Enabled, isUpdateDiscoverTabEnabled, isUpdateProfileTabEnabled))
                    )
                },
                label = {
                    val title = stringResource(getTitle(destination, isAlertsTabV1Enabled, isUpdateDiscoverTabEnabled, isUpdateProfileTabEnabled))
                    val textStyle = if (isUpdate4NavTabs) MaterialTheme.groundTypography.labelSm else LocalTextStyle.current
                    Text(text = title, style=textStyle)
                },
                colors = NavigationBarItemColors(
                    selectedTextColor = MaterialTheme.colorScheme.onBackground,
                    selectedIconColor = MaterialTheme.colorScheme.onBackground,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    disabledIconColor = MaterialTheme.colorScheme.onSecondary,
                    disabledTextColor = MaterialTheme.colorScheme.onSecondary,
                    selectedIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
                )
            )
        }
    }
}

/**
 * The false defaults give the original labels. For example, getTitle(Alerts) returns nav_alerts,
 * while getTitle(Alerts, isAlertsTabV1Enabled = true) returns nav_notifications. News has no flag
 * here and always maps to nav_home, even when the News flag is on.
 */
fun getTitle(
    item: TopLevelDestination,
    isAlertsTabV1Enabled: Boolean = false,
    isUpdateDiscoverTabEnabled: Boolean = false,
    isUpdateProfileTabEnabled: Boolean = false
): StringResource {
    return when (item) {
        ScreenRoutes.HomeNav.News -> Res.string.nav_home
        ScreenRoutes.HomeNav.Alerts -> if (isAlertsTabV1Enabled) Res.string.nav_notifications else Res.string.nav_alerts
        ScreenRoutes.HomeNav.Discover -> if (isUpdateDiscoverTabEnabled) { Res.string.nav_explore } else { Res.string.nav_discover }
        ScreenRoutes.HomeNav.Profile -> if (isUpdateProfileTabEnabled) { Res.string.nav_you } else { Res.string.nav_profile }
        else -> unreachable()
    }
}

/**
 * Used only for the item equal to currentDestination; it matches on the same four destinations as
 * getTitle.
 */
fun getSelectedIcon(item: TopLevelDestination): DrawableResource {
    return when (item) {
        ScreenRoutes.HomeNav.News -> Res.drawable.ic_action_bottom_selected_ground_icon
        ScreenRoutes.HomeNav.Alerts -> Res.drawable.ic_action_bottom_selected_alerts_icon
        ScreenRoutes.HomeNav.Discover -> Res.drawable.ic_action_bottom_unselected_search_icon
        ScreenRoutes.HomeNav.Profile -> Res.drawable.ic_action_bottom_selected_profile_icon
        else -> unreachable()
    }
}

/**
 * Used for every item that is not the current tab, including all four when currentDestination is
 * null.
 */
fun getUnselectedIcon(item: TopLevelDestination): DrawableResource {
    return when (item) {
        ScreenRoutes.HomeNav.News -> Res.drawable.ic_action_bottom_unselected_ground_icon
        ScreenRoutes.HomeNav.Alerts -> Res.drawable.ic_action_bottom_unselected_alerts_icon
        ScreenRoutes.HomeNav.Discover -> Res.drawable.ic_action_bottom_selected_search_icon
        ScreenRoutes.HomeNav.Profile -> Res.drawable.ic_action_bottom_unselected_profile_icon
        else -> unreachable()
    }
}
