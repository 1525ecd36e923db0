package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.screens.beta.DisplaySettingsScreenV1
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.DisplayViewModel
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.FactualityActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import org.koin.compose.viewmodel.koinViewModel

// Destination contents; each view model is resolved from the back stack entry's store.
@Composable
fun AnimatedContentScope.displaySettingsDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {

    // Scoping to the back stack entry ties the view model's lifetime to this destination: it
    // survives recomposition and configuration changes and is cleared when the entry is popped.
    val displayViewModel: DisplayViewModel = koinViewModel(viewModelStoreOwner = backStackEntry)
    // Keyed on the controller so the lambda identity stays stable across recompositions, letting
    // the screen skip recomposing when nothing else changed.
    val onBackClick =
        remember(navHostController) {
            {
                navigateUpFromDisplaySettings(navHostController)
            }
        }
    // No key is needed because the lambda captures nothing; the index is accepted and dropped.
    val onToggleBindis =
        remember {
            { index: Int -> ignoreIndex(index) }
        }
    // The screen supplies a location id, which is passed on as the offering id of the subscribe
    // route.
    val onManageSubscriptionsClicked =
        remember(navHostController) {
            { locationId: String -> navigateToSubscribe3(navHostController, locationId) }
        }
    // Opening the trial from here always marks it as not launched, sourced from settings and able
    // to navigate back.
    val onTryPremiumClicked =
        remember(navHostController) { { navigateToTrial2(navHostController) } }
    val onLinkClick =
        remember(navHostController) {
            { link: String, platform: String -> navigateToWebLink(navHostController, link, platform) }
        }

    DisplaySettingsScreenV1(
        displayViewModel = displayViewModel,
        onBackClick = onBackClick,
        onToggleBindis = onToggleBindis,
        onManageSubscriptionsClick = onManageSubscriptionsClicked,
        onTryPremiumClick = onTryPremiumClicked,
        onLinkClick = onLinkClick,
    )
}

/**
 * navigateUp returns false without popping when this is the start destination, so the result is
 * ignored rather than treated as an error.
 */
fun navigateBackOne(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

@Suppress("UNUSED_PARAMETER")
fun ignoreAuthUser(value: String, authUser: AuthUser) {}

fun navigateToWebIfPresent(
    navHostController: NavHostController,
    nextUrl: String?,
    platform: String?,
) {
    // Navigation happens only when both the url and the platform are non-null; if either is null
    // the call does nothing.
    safeLet(nextUrl, platform) { next, plat ->
        navigateToWebPage(navHostController, next, plat)
    }
}

fun navigateUpFromDisplaySettings(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

@Composable
fun AnimatedContentScope.factualityDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Resolved from the entry's store so the activity's data is kept while the user visits the
    // bias or source screens and returns.
    val factualityViewModel: FactualityActivityViewModel =
        koinViewModel(viewModelStoreOwner = backStackEntry)
    val onBackClick =
        remember(navHostController) {
            {
                navigateUpFromFactuality(navHostController)
            }
        }
    val onBiasDetailsClick =
        remember(navHostController) {
            {
                navigateToBiasScreen(navHostController)
            }
        }
    val onSourceClick =
        remember(navHostController) {
            {
                // The trailing comma before the arrow keeps this multi-parameter lambda in the
                // same shape as the navigateToSource call it forwards to.
                sourceId: String,
                name: String,
                order: SortOder,
                showFollowUp: Boolean,
                ->
                navigateToSource(navHostController, sourceId, name, order, showFollowUp)
            }
        }
    FactualityScreen(
        factualityActivityViewModel = factualityViewModel,
        onBackClick = onBackClick,
        onBiasDetailsClick = onBiasDetailsClick,
        onSourceClick = onSourceClick,
    )
}

fun noOpClick() {}

fun navigateToWebPage(
    navHostController: NavHostController,
    url: String,
    platform: String,
) {
    navHostController.navigate(ScreenRoutes.WebNav(url, platform))
}

@Suppress("UNUSED_PARAMETER")
fun ignoreIndex(index: Int) {}

@Suppress("UNUSED_PARAMETER")
fun ignoreInterest(interest: Interest) {}

fun navigateUpFromFactuality(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

fun navigateToSuggestSource2(
    navHostController: NavHostController,
) {
    navHostController.navigate(ScreenRoutes.SuggestSource)
}

fun navigateToSubscribe3(
    navHostController: NavHostController,
    offeringId: String,
) {
    navHostController.navigate(ScreenRoutes.Subscribe(offeringId))
}

fun navigateToBiasScreen(
    navHostController: NavHostController,
) {
    navHostController.navigate(ScreenRoutes.BiasScreen)
}

@Composable
fun AnimatedContentScope.notificationSettingsDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Decodes the typed route arguments from the entry, so the flag below reflects what the caller
    // passed when navigating here.
    val alertsSettings: ScreenRoutes.AlertsSettings = backStackEntry.toRoute()
    val notificationSettingsViewModel: NotificationSettingsViewModel =
        koinViewModel(viewModelStoreOwner = backStackEntry)
    // Read once per composition; the value cannot change for this entry because route arguments
    // are fixed at navigation time.
    val scrollToSubscribedTopics = alertsSettings.scrollToSubscribedTopics
    val onBackClick =
        remember(navHostController) {
            { navigateUpFromNotifications(navHostController) }
        }
    // Follow toggles and tab selections are accepted and discarded here; the screen must not rely
    // on these callbacks for state changes.
    val onFollowToggle =
        remember {
            { topicName: String -> onEmptyTopicFollow(topicName) }
        }
    val onFollowingListClicked =
        remember {
            { activeTabIndex: Int -> onEmptyTabSelected(activeTabIndex) }
        }
    NotificationSettingsScreen(
        notificationSettingsViewModel = notificationSettingsViewModel,
        onBackClick = onBackClick,
        onFollowToggle = onFollowToggle,
        onFollowingListClicked = onFollowingListClicked,
        scrollToSubscribedTopics = scrollToSubscribedTopics,
    )
}

fun navigateToAlertsSettings2(
    navHostController: NavHostController,
) {
    // Uses the route's default arguments, so the settings screen opens without scrolling to
    // subscribed topics.
    navHostController.navigate(ScreenRoutes.AlertsSettings())
}

fun navigateToTrial2(
    navHostController: NavHostController,
) {
    navHostController.navigate(
        ScreenRoutes.TrialScreen(
            isLaunched = false,
            source = "Settings",
            type = "premium",
            canNavigateBack = true,
        ),
    )
}

fun navigateToSource(
    navHostController: NavHostController,
    sourceId: String,
    name: String,
    sortOder: SortOder,
    followTabSelected: Boolean,
) {
    // The sort order is sent as its enum name, because the route carries it as a string; the
    // receiving side has to map it back to SortOder.
    navHostController.navigate(
        ScreenRoutes.Source(
            sourceId,
            name,
            sortOder.name,
            emptyList(),
            "all",
            followTabSelected,
        ),
    )
}

fun navigateUpFromNotifications(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

@Suppress("UNUSED_PARAMETER")
fun onEmptyTopicFollow(topic: String) {}

@Suppress("UNUSED_PARAMETER")
fun onEmptyTabSelected(tabIndex: Int) {}

fun noOpDismiss() {}

fun navigateToWebLink(
    navHostController: NavHostController,
    link: String,
    platform: String,
) {
    navHostController.navigate(ScreenRoutes.WebNav(link, platform))
}

@Composable
fun AnimatedContentScope.extendedEditionDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val extendedEditionViewModel: ExtendedEditionViewModel =
        koinViewModel(viewModelStoreOwner = backStackEntry)
    val onBackClick =
        remember(navHostController) {
            {
                navigateUpFromEdition(navHostController)
            }
        }
    val onSelectSourcesClick =
        remember(navHostController) {
            {
                navigateToFeedOrder(navHostController)
            }
        }
    // These account and article callbacks ignore their events, so tapping those controls on this
    // screen has no navigation effect.
    val onAccountProviderClick =
        remember {
            { onEmptyClick() }
        }
    val onAccountActionsClick =
        remember {
            { onEmptyAction() }
        }
    // The boolean from the edition change is passed straight through as the footnotes flag of the
    // following screen.
    val onEditionChanged =
        remember(navHostController) {
            { withFootnotes: Boolean ->
                navigateToMyFollowing(navHostController, withFootnotes)
            }
        }
    val onArticleSelected =
        remember {
            { onEmptyConfirm() }
        }
    val onArticleCardClose =
        remember {
            { onEmptyBack() }
        }
    val onOpenNewApp =
        remember(navHostController) {
            {
                navigateToSettings(navHostController)
            }
        }
    // The two strings are forwarded positionally; their order must match the parameters of
    // navigateToSubscribe2.
    val onBottomNavOptionClicked =
        remember(navHostController) {
            {
                first: String,
                second: String,
                ->
                navigateToSubscribe2(navHostController, first, second)
            }
        }

    EditionScreen(
        extendedEditionViewModel = extendedEditionViewModel,
        onBackClick = onBackClick,
        onSelectSourcesClick = onSelectSourcesClick,
        onAccountProviderClick = onAccountProviderClick,
        onAccountActionsClick = onAccountActionsClick,
        onEditionChanged = onEditionChanged,
        onArticleSelected = onArticleSelected,
        onArticleCardClose = onArticleCardClose,
        onOpenNewApp = onOpenNewApp,
        onBottomNavOptionClicked = onBottomNavOptionClicked,
    )
}

fun noOpAction() {}

fun noOpRefresh() {}

fun navigateUpFromEdition(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

fun navigateToFeedOrder(
    navHostController: NavHostController,
) {
    navHostController.navigate(ScreenRoutes.FeedOrder)
}

@Composable
fun AnimatedContentScope.subscriptionOfferDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val subscriptionOfferViewModel: SubscriptionOfferViewModel =
        koinViewModel(viewModelStoreOwner = backStackEntry)
    val onBackClick =
        remember(navHostController) {
            {
                navigateUpFromSubscriptionOffer(navHostController)
            }
        }
    // The access code typed on the offer screen is handed to the redeem route unchanged, so any
    // validation belongs to that screen.
    val onRedeemCodeClick =
        remember(navHostController) {
            {
                accessCode: String,
                ->
                navigateToRedeem(navHostController, accessCode)
            }
        }
    val onReturnToEdition =
        remember {
            { onEmptyDismiss() }
        }

    SubscriptionOfferScreen(
        subscriptionOfferViewModel = subscriptionOfferViewModel,
        onBackClick = onBackClick,
        onRedeemCodeClicked = onRedeemCodeClick,
        onReturnToEdition = onReturnToEdition,
    )
}

fun navigateUpFromSubscriptionOffer(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}
