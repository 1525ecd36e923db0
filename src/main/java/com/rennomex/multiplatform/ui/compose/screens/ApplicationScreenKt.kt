package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkRequest
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleNavDeepLinks
import com.rennomex.multiplatform.ui.compose.navigation.MainSubscriptionBannerHost
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.navigation.authNavGraph
import com.rennomex.multiplatform.ui.compose.screens.beta.LocationsSettingsScreen
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun ApplicationScreen(
    deepLink: LifecycleDeepLinkRequest?,
    markAllAsRead: () -> Unit,
    onShareStory: (url: String, title: String) -> Unit,
    // Null where Google Play services are missing: then no subscription banner is offered.
    mainSubscriptionBannerHost: MainSubscriptionBannerHost?,
    // The callbacks below have no handler in the activity yet; the graph built here does not call
    // them, and a null onExportData hides the settings' send-logs row.
    onWebScreenNavigation: (SubscriptionPlan) -> Unit = {},
    onMarkAsRead: (String) -> Unit = {},
    onPinStory: (String) -> Unit = {},
    onReportContent: (String) -> Unit = {},
    onExportData: ((uri: String) -> Unit)? = null,
    onSend404PageImpressionAnalytics: () -> Unit = {},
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

/**
 * Adds the app's top-level destinations to [builder], each drawn by its destination function in
 * ApplicationScreen.kt with the view model of its own back stack entry, and the auth graph (AuthNav
 * with its landing and trial screens). Not added (see README): HomeScreen (no main graph is
 * declared), Referral (no screen) and WinBack (its DiscountViewModel comes from the subscription
 * Dagger factory, not from Koin).
 */
internal fun buildNavGraph(
    navController: NavHostController,
    markAllAsRead: () -> Unit,
    onWebScreenNavigation: (SubscriptionPlan) -> Unit,
    onMarkAsRead: (String) -> Unit,
    onShareStory: (url: String, title: String) -> Unit,
    onReportContent: (String) -> Unit,
    deepLink: LifecycleDeepLinkRequest?,
    onPinStory: (String) -> Unit,
    mainSubscriptionBannerHost: MainSubscriptionBannerHost?,
    logger: MultiplatformLogger,
    onExportData: ((uri: String) -> Unit)?,
    onSend404PageImpressionAnalytics: () -> Unit,
    builder: NavGraphBuilder,
) = with(builder) {
    composable<ScreenRoutes.SplashScreen> { SplashContent(navController, this, it) }
    // The splash route's navigateToOnboarding opens it; support opens the subscription options.
    authNavGraph(navController) { navController.navigate(ScreenRoutes.Subscribe()) }
    composable<ScreenRoutes.MigrationPaywall> { MigrationContent(navController, this, it) }
    composable<ScreenRoutes.LocationChange> { LocationChangeContent(navController, this, it) }
    composable<ScreenRoutes.BiasScreen> { BiasContent(navController, this, it) }
    composable<ScreenRoutes.FeedOrder> { FeedOrderContent(navController, this, it) }
    composable<ScreenRoutes.ForYouOnboarding> { ForYouContent(navController, this, it) }
    composable<ScreenRoutes.DisplaySettings> { displaySettingsDestination(navController, it) }
    composable<ScreenRoutes.Factuality> { factualityDestination(navController, it) }
    composable<ScreenRoutes.AlertsSettings> { notificationSettingsDestination(navController, it) }
    composable<ScreenRoutes.FeedSettings> { extendedEditionDestination(navController, it) }
    composable<ScreenRoutes.Subscribe> { subscriptionOfferDestination(navController, it) }
    composable<ScreenRoutes.Settings>(deepLinks = LifecycleNavDeepLinks.settings) {
        SettingsDestination(navController, logger, onExportData, this, it)
    }
    composable<ScreenRoutes.Source> { SourceDestination(navController, { url -> onShareStory(url, "") }, it) }
    composable<ScreenRoutes.Survey> { SurveyDestination(navController, it) }
    composable<ScreenRoutes.Redeem> { RedeemDestination(navController, it) }
    composable<ScreenRoutes.MyFollowing> { MyTopicsDestination(navController, it) }
    composable<ScreenRoutes.SuggestSource> { SuggestNewsSourceRoute(navController, this, it) }
    composable<ScreenRoutes.TopicsSettings> { TopicsSettingsRoute(navController, this, it) }
    composable<ScreenRoutes.SourcesSettings> { SourcesSettingsRoute(navController, this, it) }
    // Opened from the news and feed section of the settings screen, like the two routes above.
    composable<ScreenRoutes.LocationsSettings> {
        LocationsSettingsScreen(
            koinViewModel<LocationsSettingsViewModel>(viewModelStoreOwner = it),
            it.toRoute<ScreenRoutes.LocationsSettings>().initialTabValue(),
            { navController.navigateUp() },
        )
    }
    composable<ScreenRoutes.Recommend> {
        // The beta screens go with the settings versions, as for the suggest-source route.
        val membership = koinInject<BetaMembership>()
        recommendScreenRoute(membership.settingsV2Enabled() || membership.settingsV1Enabled(), navController)
    }
    composable<ScreenRoutes.EditSourceRating> { editSourceRatingRoute(navController, this, it) }
    composable<ScreenRoutes.Close> { ActionContent(markAllAsRead, this, it) }
    // The web page that the openWeb*/navigateToWeb* helpers open, as WebActivity shows it.
    composable<ScreenRoutes.WebNav> {
        val route = it.toRoute<ScreenRoutes.WebNav>()
        WebScreen(title = route.title, url = route.url, onBackClick = { navController.navigateUp() })
    }
}
