/*
 * Builds the app's navigation graph with type-safe routes. Each destination decodes its route
 * where needed and connects its screen's callbacks to the navigation helpers through the one
 * shared NavHostController. The nested auth and main graphs are added in the middle of the list.
 * Several entries are wrapped in key on the decoded route, so when an entry's route arguments
 * differ, the remembered state under that key is discarded instead of reused. Outside callbacks
 * such as onClose, onSettingsAction and onOpenExternalUrl are passed straight to the screens that
 * use them.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import coil3.ImageLoader
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.auth.AuthHandoffLink
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkRequest
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleNavDeepLinks
import com.rennomex.multiplatform.ui.compose.navigation.MainSubscriptionBannerHost
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.navigation.authNavGraph
import com.rennomex.multiplatform.ui.compose.navigation.mainNavGraph
import com.rennomex.multiplatform.ui.compose.screens.beta.DisplaySettingsScreenV1
import com.rennomex.multiplatform.ui.compose.screens.beta.EditSourceRatingScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.LocationsSettingsScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.RecommendScreenV1
import com.rennomex.multiplatform.ui.compose.screens.beta.SettingsScreenV1
import com.rennomex.multiplatform.ui.compose.screens.beta.SettingsScreenV2
import com.rennomex.multiplatform.ui.compose.screens.beta.SourcesSettingsScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.SuggestNewsSourceScreenV1
import com.rennomex.multiplatform.ui.compose.screens.beta.TopicsSettingsScreen
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.viewmodel.BiasViewModel
import com.rennomex.multiplatform.ui.viewmodel.DisplayViewModel
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewModel
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.FactualityActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationChangeActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.MigrationPaywallViewModel
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SourceScreenRequest
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SplashViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewModel
import org.koin.compose.currentKoinScope
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Registers every top-level destination of the app on one graph; the nested auth and main graphs
 * are added in between, so destination types must stay unique across all of them or registration
 * collides.
 */
fun NavGraphBuilder.addApplicationNavGraph(
    navController: NavHostController,
    onOpenSubscriptionOptions: () -> Unit,
    onOpenSource: (String) -> Unit,
    onCopyToClipboard: (String) -> Unit,
    onShare: (String, String) -> Unit,
    onOpenExternalUrl: (String) -> Unit,
    pendingDeepLink: LifecycleDeepLinkRequest?,
    onPendingDeepLinkHandled: (LifecycleDeepLinkRequest) -> Unit,
    subscriptionBannerHost: MainSubscriptionBannerHost,
    logger: MultiplatformLogger,
    onSettingsAction: (SettingsViewModel) -> Unit,
    onClose: () -> Unit,
) {
    // Splash decides where to go, and each result maps to a different navigation helper. Both
    // arguments of the paywall-with-main callback are dropped before navigating.
    composable<ScreenRoutes.SplashScreen> { entry ->
        key(entry.toRoute<ScreenRoutes.SplashScreen>()) {
            // Every splash outcome leaves the screen through the controller; none of these
            // callbacks returns anything to splash.
            SplashScreen(
                navigateToMain = { navigateToMain(navController) },
                navigateToAuth = { navigateToAuthNoOnboarding(navController) },
                navigateToMigrationPaywall = { navigateToMigrationPaywall(navController) },
                navigateToPaywall = { navigateToPaywall(navController) },
                navigateToMainWithPaywall = { _, _ -> navigateToMainWithPaywall(navController) },
                navigateToForYouOnboarding = { params ->
                    navigateToForYouOnboarding(navController, params)
                },
            )
        }
    }

    // From the migration paywall, the location settings route gets the screen's parameter
    // unchanged.
    composable<ScreenRoutes.MigrationPaywall> { _ ->
        MigrationPaywallScreen(
            navigateToMain = { navigateToMainFromMigration(navController) },
            navigateToPaywall = { navigateToPaywall(navController) },
            navigateToLocationsSettings = { lp ->
                navigateToLocationsSettings(navController, lp)
            },
        )
    }

    // Auth and main graphs receive only the callbacks they need; the pending deep link and its
    // handled callback go to the main graph alone.
    authNavGraph(navController, onOpenSubscriptionOptions)

    // The arguments are positional, so their order has to match mainNavGraph's parameter list.
    // Here onOpenSource comes before onOpenSubscriptionOptions.
    mainNavGraph(
        navController,
        onOpenSource,
        onOpenSubscriptionOptions,
        onOpenExternalUrl,
        onShare,
        onCopyToClipboard,
        pendingDeepLink,
        onPendingDeepLinkHandled,
        subscriptionBannerHost,
    )

    // Up from feed settings goes through navigateToMainBack rather than a plain navigateUp, unlike
    // most destinations here.
    composable<ScreenRoutes.FeedSettings> {
        FeedSettingsScreen(
            navigateToTopicsSettings = { navigateToTopicsSettings(navController) },
            navigateToFeedOrder = { navigateToFeedOrder(navController) },
            navigateToSourcesSettings = { navigateToSourcesSettings(navController) },
            navigateToHiddenSources = { navigateToHiddenSources(navController) },
            navigateToForYouOnboarding = { navigateToForYouOnboarding(navController, it) },
            navigateToUp = { navigateToMainBack(navController) },
        )
    }

    // Feed order, and the for-you onboarding below, leave with a plain navigateUp.
    composable<ScreenRoutes.FeedOrder> {
        FeedOrderScreen(
            navigateToUp = { navigateUp(navController) },
        )
    }

    composable<ScreenRoutes.ForYouOnboarding> {
        ForYouOnboardingScreen(
            navigateToUp = { navigateUp(navController) },
        )
    }

    // Keyed on the decoded route, so opening alert settings with different arguments starts with
    // fresh screen state.
    composable<ScreenRoutes.AlertsSettings> { entry ->
        key(entry.toRoute<ScreenRoutes.AlertsSettings>()) {
            AlertsSettingsScreen(
                navigateToUp = { navigateUp(navController) },
            )
        }
    }

    // The entry is not read here. The web screen can only go up or open a media URL.
    composable<ScreenRoutes.WebNav> { entry ->
        WebNavScreen(
            navigateToUp = { navigateUp(navController) },
            navigateToMedia = { url -> navigateToMedia(navController, url) },
        )
    }

    // Up from the report dialog goes through navigateMediaBack, the same helper settings and
    // suggest-source use for back.
    composable<ScreenRoutes.ReportDialog> { entry ->
        ReportDialogScreen(
            navigateToUp = { navigateMediaBack(navController) },
            navigateToMigrationPaywall = navigateToMigrationPaywall(navController),
        )
    }

    // The report dialog receives the post id, canonical URL, fullscreen flag and subscription flag
    // in that order. The share-dialog callback ignores both of its values, so nothing happens for
    // it here.
    composable<ScreenRoutes.MediaNav> { entry ->
        key(entry.toRoute<ScreenRoutes.MediaNav>()) {
            MediaNavScreen(
                navigateToUp = { navigateUp(navController) },
                onOpenReportDialog = { postId, canonicalUrl, showFullscreen, isSubscriptionRequired ->
                    navigateToReportDialog(
                        navController,
                        postId,
                        canonicalUrl,
                        showFullscreen,
                        isSubscriptionRequired,
                    )
                },
                onOpenShareDialog = { _, _ -> },
                navigateToMigrationPaywall = navigateToMigrationPaywall(navController),
            )
        }
    }

    // Attaching the settings deep links means this destination can be opened from outside without
    // passing through splash.
    composable<ScreenRoutes.Settings>(deepLinks = LifecycleNavDeepLinks.settings) {
        // onAction reads the setting selected at the moment of the call, so the view model must
        // update its selection before invoking it.
        SettingsScreen(
            onBack = {
                navigateMediaBack(navController)
            },
            onAction = { viewModel ->
                when (val act = viewModel.state.value.selectedSetting) {
                    is SettingsType.Alerts -> {
                        // The outer handler sees the view model before navigation moves away from
                        // this entry.
                        onSettingsAction(viewModel)
                        // The outer handler has already been called, so navigation happens only
                        // after it returns.
                        navigateToAlertsSettings(navController)
                    }
                    is SettingsType.Logout -> {
                        // Logout runs the setting's own action and skips the outer handler
                        // entirely.
                        act.action()
                    }
                    is SettingsType.Rating -> {
                        // Rating follows the same order as alerts: the outer handler first, then
                        // the navigation.
                        onSettingsAction(viewModel)
                        // Goes to the source rating editor, whose up action below uses
                        // navigateEditSourceRatingBack.
                        navigateToEditSourceRating(navController)
                    }
                    // These settings stay on this screen; only the selection in the view model
                    // changes.
                    SettingsType.AppIcon,
                    SettingsType.BlockedProfiles,
                    SettingsType.Theme,
                    SettingsType.Language,
                    -> viewModel.updateSelectedSetting(act)
                    else -> onSettingsAction(viewModel)
                }
            },
            logger = logger,
        )
    }

    // Display settings go back the same way as settings, through navigateMediaBack.
    composable<ScreenRoutes.DisplaySettings> {
        DisplaySettingsScreen(
            navigateToUp = { navigateMediaBack(navController) },
        )
    }

    // The subscribe screen gets the controller itself as well as the helpers. A successful
    // subscription clears back to main, and a successful redeem suppresses the win-back offer.
    composable<ScreenRoutes.Subscribe> { entry ->
        key(entry.toRoute<ScreenRoutes.Subscribe>()) {
            subscribeScreen(
                navController = navController,
                navigateToRedeem = { navigateToRedeem(navController) },
                subscribeToMain = { navigateFromPaywallWithClear(navController) },
                redeemSuccessToMain = { navigateFromRedeemWithWinBackSuppress(navController) },
            )
        }
    }

    // Redeem can open subscribe through navigateToSubscribeForRedeem and shares both exit paths
    // with subscribe.
    composable<ScreenRoutes.Redeem> { entry ->
        key(entry.toRoute<ScreenRoutes.Redeem>()) {
            redeemScreen(
                navController = navController,
                navigateUp = { navigateUp(navController) },
                navigateToSubscribe = { params ->
                    navController.navigateToSubscribeForRedeem(params)
                },
                subscribeToMain = { navigateFromPaywallWithClear(navController) },
                redeemSuccessToMain = { navigateFromRedeemWithWinBackSuppress(navController) },
            )
        }
    }

    // Subscribing from win-back goes through navigateToSubscribeForWinBack, and finishing clears
    // back home.
    composable<ScreenRoutes.WinBack> { entry ->
        key(entry.toRoute<ScreenRoutes.WinBack>()) {
            winBackScreen(
                navController = navController,
                navigateToSubscribe = { params ->
                    navController.navigateToSubscribeForWinBack(params)
                },
                winBackSubscribeToHome = {
                    navigateFromWinBackWithClear(navController)
                },
            )
        }
    }

    // Back from referral uses its own helper, navigateReferral, rather than navigateUp.
    composable<ScreenRoutes.Referral> { entry ->
        key(entry.toRoute<ScreenRoutes.Referral>()) {
            ReferralScreen(
                onNavigateBack = { navigateReferral(navController) },
            )
        }
    }

    // The survey goes back through navigateBackFromSurvey or forward to its submission
    // destination.
    composable<ScreenRoutes.Survey> { entry ->
        key(entry.toRoute<ScreenRoutes.Survey>()) {
            SurveyScreen(
                navigateToUp = { navigateBackFromSurvey(navController) },
                navigateToSubmission = { navigateToSurveySubmission(navController) },
            )
        }
    }

    // After a suggestion is submitted the user goes to the sources list; back uses
    // navigateMediaBack.
    composable<ScreenRoutes.SuggestSource> { entry ->
        key(entry.toRoute<ScreenRoutes.SuggestSource>()) {
            SuggestSourceScreen(
                navigateSubmissionToSourcesList = { navigateSubmissionToSourcesList(navController) },
                onBack = { navigateMediaBack(navController) },
            )
        }
    }

    // Recommend reuses the suggest-source screen, but after submission it only pops itself instead
    // of going to the sources list.
    composable<ScreenRoutes.Recommend> { entry ->
        key(entry.toRoute<ScreenRoutes.Recommend>()) {
            SuggestSourceScreen(
                navigateSubmissionToSourcesList = { navController.popBackStack() },
                onBack = { navigateMediaBack(navController) },
            )
        }
    }

    // The bias and factuality screens below get no navigation callbacks from the graph.
    composable<ScreenRoutes.BiasScreen> {
        BiasScreen()
    }

    composable<ScreenRoutes.Factuality> {
        FactualityScreen()
    }

    // The source screen's only outside link is opening external URLs; the entry is not read.
    composable<ScreenRoutes.Source> { entry ->
        SourceScreen(
            onOpenExternalUrl = onOpenExternalUrl,
        )
    }

    // Adding sources and skipping both leave by the same navigateQuickStartBack.
    composable<ScreenRoutes.MyFollowing> { entry ->
        MyFollowingScreen(
            navigateToSourceProfile = { slug, id -> navigateToSourceProfile(navController, slug, id) },
            navigateToSourcesSettings = { navigateToSourcesSettings(navController) },
            onAddSources = { navigateQuickStartBack(navController) },
            onSkip = { navigateQuickStartBack(navController) },
        )
    }

    // Topics settings and sources settings both go up through navigateTopicsBack.
    composable<ScreenRoutes.TopicsSettings> {
        TopicsSettingsScreen(
            navigateToUp = { navigateTopicsBack(navController) },
        )
    }

    // Source profiles open by slug and id, the same as from MyFollowing.
    composable<ScreenRoutes.SourcesSettings> {
        SourcesSettingsScreen(
            navigateToSourceProfile = { slug, id -> navigateToSourceProfile(navController, slug, id) },
            navigateToUp = { navigateTopicsBack(navController) },
        )
    }

    // Leaves through its own back helper, navigateEditSourceRatingBack.
    composable<ScreenRoutes.EditSourceRating> {
        EditSourceRatingScreen(
            navigateToUp = { navigateEditSourceRatingBack(navController) },
        )
    }

    // The starting tab comes from the route's initialTabValue, and up goes through
    // navigateUpFromMigration.
    composable<ScreenRoutes.LocationsSettings> {
        // Resolved on every composition of this entry; Register is then invoked from composition,
        // so it follows the entry's lifetime.
        val permissionService = koinInject<PermissionService>()
        // The route is decoded here so the starting tab comes from the arguments this entry was
        // opened with.
        val locationsRoute = it.toRoute<ScreenRoutes.LocationsSettings>()
        permissionService.Register()
        // The view model is scoped to this back stack entry.
        LocationsSettingsScreen(
            koinViewModel<LocationsSettingsViewModel>(viewModelStoreOwner = it),
            locationsRoute.initialTabValue(),
            { navigateUpFromMigration(navController) },
        )
    }

    // Location change leaves through navigateLocationChangeBack.
    composable<ScreenRoutes.LocationChange> {
        LocationChangeScreen(
            navigateToUp = { navigateLocationChangeBack(navController) },
        )
    }

    composable<ScreenRoutes.Close> {
        // Reaching this destination runs the close callback from composition; nothing is drawn,
        // and the callback can run again if the entry recomposes.
        onClose()
    }
}
