/*
 * Draws a vertical navigation rail with four main tabs and keeps its selection and labels in step
 * with app state. RailBar works out the selected tab from the NavHostController's current back
 * stack entry, so the highlight follows any navigation, not only rail clicks. Beta flags from
 * BetaMembership are read again whenever the GrowthBook status flow emits a new value, and they
 * choose the tab titles and the label typography. A click notifies the caller, logs the move, then
 * asks the controller to select the tab.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.navigation.TopLevelDestination
import com.rennomex.multiplatform.ui.compose.navigation.mainTab
import com.rennomex.multiplatform.ui.compose.navigation.selectMainTab
import com.rennomex.multiplatform.ui.compose.navigation.trackMainTabClick
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * The caller supplies the controller and the click callback. The three collaborators default to
 * Koin injection, and callers can pass them directly, for example in previews or tests.
 */
@Composable
fun RailBar(
    navHostController: NavHostController,
    onTabClick: (currentActivityTab: TopLevelDestination?, selectedActivityTab: TopLevelDestination) -> Unit,
    betaMembership: BetaMembership = koinInject(),
    growthBook: MultiplatformGrowthBook = koinInject(),
    logger: MultiplatformLogger = koinInject()
) {
    // Observing the back stack as state makes RailBar recompose after every navigation, which
    // keeps currentDestination and each isSelected current.
    val navBackStackEntry by navHostController.currentBackStackEntryAsState()
    // When there is no back stack entry, the safe call hands null to mainTab().
    val currentDestination = navBackStackEntry?.destination.mainTab()
    val growthBookStatus: State<String?> = growthBook.growthBookStatusFlow.collectAsState()

    // Each flag is cached for one status value. When the status changes, for example from null to
    // a loaded value, remember drops the cached Boolean and asks BetaMembership again. Other
    // recompositions reuse the cached result.
    val newsTabUpdated: Boolean =
        remember(growthBookStatus.value) { betaMembership.updateNewsTab() }
    val alertsTabUpdated: Boolean =
        remember(growthBookStatus.value) { betaMembership.updateAlertsTab() }
    val discoverTabUpdated: Boolean =
        remember(growthBookStatus.value) { betaMembership.updateDiscoverTab() }
    val profileTabUpdated: Boolean =
        remember(growthBookStatus.value) { betaMembership.updateProfileTab() }
    // If any single flag is true, every label switches to labelSm, not only the updated tab's
    // label. newsTabUpdated feeds only this combined value, because getTitle takes just the other
    // three flags.
    val anyTabUpdated =
        newsTabUpdated || alertsTabUpdated || discoverTabUpdated || profileTabUpdated

    NavigationRail(
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // The list order sets the rail's top-to-bottom order: News, Discover, Alerts, Profile.
        // Each tab is compared with currentDestination by equality to decide whether it is
        // selected.
        listOf(
            ScreenRoutes.HomeNav.News,
            ScreenRoutes.HomeNav.Discover,
            ScreenRoutes.HomeNav.Alerts,
            ScreenRoutes.HomeNav.Profile,
        ).forEach { railTab ->
            val isSelected = currentDestination == railTab
            // onClick runs in a fixed order. The callback and the logger receive
            // currentDestination, the tab shown before the click, and only then does selectMainTab
            // navigate to railTab. Clicking the tab that is already selected still runs all three
            // steps, since nothing here checks isSelected.
            NavigationRailItem(
                selected = isSelected,
                onClick = {
                    onTabClick(currentDestination, railTab)
                    logger.trackMainTabClick(
                        fromTab = currentDestination,
                        toTab = railTab
                    )
                    navHostController.selectMainTab(railTab)
                },
                icon = {
                    BadgedBox(
                        badge = {},
                        content = {}
                    )

                    Icon(
                        painterResource(
                            if (isSelected) getSelectedIcon(railTab) else getUnselectedIcon(railTab)
                        ),
                        contentDescription = stringResource(
                            getTitle(
                                railTab,
                                alertsTabUpdated,
                                discoverTabUpdated,
                                profileTabUpdated
                            )
                        ),
                    )
                },
                label = {
                    Text(
                        stringResource(
                            getTitle(
                                railTab,
                                alertsTabUpdated,
                                discoverTabUpdated,
                                profileTabUpdated
                            )
                        ),
                        style = if (anyTabUpdated) {
                            MaterialTheme.groundTypography.labelSm
                        } else {
                            // When no flag is set, the label keeps the text style already provided
                            // at this point in the composition.
                            LocalTextStyle.current
                        }
                    )
                },
                colors = NavigationRailItemColors(
                    selectedIconColor = MaterialTheme.colorScheme.onBackground,
                    selectedTextColor = MaterialTheme.colorScheme.onBackground,
                    selectedIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    disabledIconColor = MaterialTheme.colorScheme.onSecondary,
                    disabledTextColor = MaterialTheme.colorScheme.onSecondary,
                )
            )
        }
    }
}
