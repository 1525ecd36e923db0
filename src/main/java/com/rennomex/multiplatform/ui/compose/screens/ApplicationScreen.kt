/*
 * Connects navigation destinations to their screens. Each destination composable gets its view
 * model from Koin, most often stored in the back stack entry so it lives as long as that entry,
 * then builds the screen's callbacks and passes them in. A callback either moves the
 * NavHostController, by navigating to a typed ScreenRoutes object or calling navigateUp, or hands
 * its arguments to an empty helper that drops them. The rating editor and the sources settings
 * destination share state through the previous entry's SavedStateHandle: the editor sets a flag
 * before going up, and the settings destination reads and removes it on resume. Leaving splash or
 * survey rewrites the back stack with popUpTo, and beta flags pick between screen variants for
 * settings, recommend and suggest-source.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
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
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.screens.beta.DisplaySettingsScreenV1
import com.rennomex.multiplatform.ui.compose.screens.beta.EditSourceRatingScreen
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
import com.rennomex.multiplatform.ui.viewmodel.BiasViewModel
import com.rennomex.multiplatform.ui.viewmodel.DisplayViewModel
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewModel
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.FactualityActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationChangeActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.MigrationPaywallViewModel
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SourceScreenRequest
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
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
 * Picks RecommendScreenV1 when useBeta is true and RecommendScreen otherwise, with the same view
 * model. Unlike most destinations here, no viewModelStoreOwner is given, so the view model comes
 * from the default owner of the composition rather than the back stack entry. In both variants the
 * back or invite action navigates up, the share and referral strings are dropped, and terms and
 * privacy links open the in-app web route.
 */
@Composable
internal fun recommendScreenRoute(useBeta: Boolean, controller: NavHostController) {
    val scope = currentKoinScope()
    val viewModel = koinViewModel<RecommendViewModel>(scope = scope)
    if (useBeta) {
        // onTermsClick goes through navigateToWebNav and onPrivacyClick through openWebLink; both
        // push the same WebNav route with the given url and title.
        RecommendScreenV1(
            model = viewModel,
            onInviteClick = remember(controller) { { navigateBackFromRecommend(controller) } },
            onShareClick = remember { { s: String -> ignoreStringArg(s) } },
            onReferralClick = remember { { s: String -> ignoreStringValue(s) } },
            onTermsClick = remember(controller) { { url: String, title: String -> navigateToWebNav(controller, url, title) } },
            onPrivacyClick = remember(controller) { { url: String, title: String -> openWebLink(controller, url, title) } },
        )
    } else {
        // Only the parameter names differ from the beta branch; the terms link here uses
        // openWebView, which also pushes WebNav(url, title).
        RecommendScreen(
            model = viewModel,
            backClick = remember(controller) { { navigateBackFromRecommend(controller) } },
            codeCopy = remember { { s: String -> ignoreStringParam(s) } },
            codeShare = remember { { s: String -> ignoreStringValue(s) } },
            termsLinkClick = remember(controller) { { url: String, title: String -> openWebView(controller, url, title) } },
            privacyLinkClick = remember(controller) { { url: String, title: String -> openWebLink(controller, url, title) } },
        )
    }
}

/**
 * Reads the EditSourceRating arguments, gets a view model bound to this entry, and wires four
 * exits: back, finish with the saved flag, the subscribe screen, and the trial screen reached
 * after dismissing the subscription offer.
 */
@Composable
internal fun editSourceRatingRoute(
    controller: NavHostController,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // toRoute decodes the entry's typed arguments; only entryPoint is used below, when building
    // the trial route.
    val route = backStackEntry.toRoute<ScreenRoutes.EditSourceRating>()
    val scope = currentKoinScope()
    // With backStackEntry as the owner, the view model is cleared when this rating entry is
    // popped, so reopening the editor starts from a fresh instance.
    val viewModel = koinViewModel<EditSourceRatingViewModel>(
        scope = scope,
        viewModelStoreOwner = backStackEntry,
    )
    // onSubscriptionDismissed is keyed on both controller and route, so the lambda is rebuilt if
    // the decoded route changes and never uses a stale entry point.
    EditSourceRatingScreen(
        viewModel = viewModel,
        onBack = remember(controller) { { navigateBackFromEditSourceRating(controller) } },
        onFinish = remember(controller) { { saveRatingAndNavigateBack(controller) } },
        onBiasConfirmed = remember(controller) { { trialEntryPoint: String -> navigateToSubscribe2(controller, trialEntryPoint) } },
        onSubscriptionDismissed = remember(controller, route) { { navigateToTrialFromRating(controller, route) } },
    )
}

private fun navigateBackFromRecommend(controller: NavHostController) {
    controller.navigateUp()
}

private fun navigateToSuggestSource(controller: NavHostController) {
    controller.navigate(ScreenRoutes.SuggestSource)
}

private fun navigateBackFromEditSourceRating(controller: NavHostController) {
    controller.navigateUp()
}

// Tells the previous screen that the rating was saved, then goes back to it.
private fun saveRatingAndNavigateBack(controller: NavHostController) {
    // The flag must be written before navigateUp: after it, the rating entry is gone and
    // previousBackStackEntry would point one step further back.
    val previousEntry = controller.previousBackStackEntry
    // With no previous entry, the safe call skips the write and only navigateUp runs. The flag is
    // later read and removed by sourceRatingPauseEffect.
    previousEntry?.savedStateHandle?.set(SOURCE_RATING_SAVED_KEY, true)
    controller.navigateUp()
}

/**
 * Builds TrialScreen from positional arguments: false first, then the entry point the rating
 * screen was opened with, type "premium", and true last. The rating flow's origin is passed on
 * instead of the fixed "Settings" used by navigateToTrial.
 */
private fun navigateToTrialFromRating(controller: NavHostController, route: ScreenRoutes.EditSourceRating) {
    controller.navigate(
        ScreenRoutes.TrialScreen(
            false,
            route.entryPoint,
            "premium",
            true,
        )
    )
}

/**
 * Uses AlertsSettings with all default arguments, unlike the extension navigateToAlertsSettings,
 * which sets fromSettings = true.
 */
private fun navigateToAlertsSettings(controller: NavHostController) {
    controller.navigate(ScreenRoutes.AlertsSettings())
}

private fun navigateToDisplaySettings(controller: NavHostController) {
    controller.navigate(ScreenRoutes.DisplaySettings)
}

private fun navigateToFeedSettings(controller: NavHostController) {
    controller.navigate(ScreenRoutes.FeedSettings)
}

private fun navigateToWebNav(controller: NavHostController, url: String, title: String) {
    controller.navigate(ScreenRoutes.WebNav(url, title))
}

/**
 * The trial entry point string from the rating screen becomes the Subscribe route's argument.
 */
private fun navigateToSubscribe2(controller: NavHostController, trialEntryPoint: String) {
    controller.navigate(ScreenRoutes.Subscribe(trialEntryPoint))
}

/**
 * These private helpers take a value and do nothing with it. Routing a callback through one
 * satisfies the screen's callback type while the value is dropped.
 */
private fun ignoreStringParam(value: String) {}

private fun ignoreStringArg(value: String) {}

private fun ignoreStringValue(value: String) {}

private fun ignoreLongValue(value: Long) {}

private fun ignoreIntValue(value: Int) {}

private fun ignoreAuthHandoffLink(value: AuthHandoffLink) {}

/**
 * The only key under which saveRatingAndNavigateBack writes and sourceRatingPauseEffect reads the
 * rating-saved flag; both sides depend on this one constant.
 */
private const val SOURCE_RATING_SAVED_KEY = "sourceRatingSaved"

/**
 * Used by the V2 settings screen for presentations; it pushes WebNav with the content path as url
 * and the label as title.
 */
private fun navigateToWeb(
    navController: NavHostController,
    url: String,
    title: String,
) {
    navController.navigate(ScreenRoutes.WebNav(url, title))
}

/**
 * Public no-op handlers of the settings V1 share, review and test-push callbacks.
 */
fun doNothing() {}

fun ignore() {}

fun skip() {}

/**
 * These public helpers discard one argument so a lambda can match a callback that takes a value.
 */
fun ignoreText(text: String) {}

fun ignoreValue(value: String) {}

fun skipText(text: String) {}

fun ignoreIndex(index: Int) {}

/**
 * navigateUp, navigateBack and goBack are identical wrappers; the Boolean result of
 * NavController.navigateUp is ignored.
 */
fun navigateUp(controller: NavHostController) {
    controller.navigateUp()
}

fun navigateBack(controller: NavHostController) {
    controller.navigateUp()
}

fun goBack(controller: NavHostController) {
    controller.navigateUp()
}

/**
 * Passes a view model stored in this entry plus two exits to the splash screen. The exits go to
 * AuthNav or HomeScreen and remove splash from the stack. The bound reference controller::navigate
 * lets the screen push any other route itself.
 */
@Composable
fun SplashContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    SplashScreen(
        koinViewModel<SplashViewModel>(viewModelStoreOwner = backStack),
        { navigateToOnboarding(controller) },
        { navigateToHome(controller) },
        controller::navigate,
    )
}

/**
 * Goes to AuthNav and pops everything up to and including SplashScreen, so Back from auth cannot
 * return to splash.
 */
fun navigateToOnboarding(controller: NavHostController) {
    controller.navigate(ScreenRoutes.AuthNav) { configureAuthNavOptions(this) }
}

// Removes the splash screen from the back stack when leaving it for auth.
fun configureAuthNavOptions(builder: NavOptionsBuilder) {
    // popUpTo with the reified route type pops every entry above SplashScreen; the block decides
    // whether SplashScreen itself goes too.
    builder.popUpTo<ScreenRoutes.SplashScreen> { popUpInclusiveForAuth(this) }
}

/**
 * Setting inclusive removes the splash entry as well; without it splash would stay below auth and
 * Back would show it again.
 */
fun popUpInclusiveForAuth(builder: PopUpToBuilder) {
    builder.inclusive = true
}

/**
 * Same pattern as navigateToOnboarding, but the target is HomeScreen, so home becomes the bottom
 * of this part of the stack.
 */
fun navigateToHome(controller: NavHostController) {
    controller.navigate(ScreenRoutes.HomeScreen) { configureHomeNavOptions(this) }
}

// Removes the splash screen from the back stack when leaving it for home.
fun configureHomeNavOptions(builder: NavOptionsBuilder) {
    builder.popUpTo<ScreenRoutes.SplashScreen> { popUpInclusiveForHome(this) }
}

/**
 * As for auth, inclusive drops splash itself, not just the entries above it.
 */
fun popUpInclusiveForHome(builder: PopUpToBuilder) {
    builder.inclusive = true
}

/**
 * No popUpTo is set, so the current screen stays under AuthNav; settings use this for logout and
 * for the auth entry.
 */
fun navigateToAuth(controller: NavHostController) {
    controller.navigate(ScreenRoutes.AuthNav)
}

/**
 * Wraps the migration paywall in GroundKmpAppTheme, called with true. The paywall's close callback
 * is controller::navigateUp.
 */
@Composable
fun MigrationContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    GroundKmpAppTheme(true) {
        MigrationPaywallContent(backStack, controller)
    }
}

@Composable
fun MigrationPaywallContent(
    backStack: NavBackStackEntry,
    controller: NavHostController,
) {
    // The view model is stored in this entry and released when the paywall entry is popped.
    MigrationPaywallScreen(
        koinViewModel<MigrationPaywallViewModel>(viewModelStoreOwner = backStack),
        controller::navigateUp,
    )
}

@Composable
fun LocationChangeContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    // The location change screen gets a view model bound to this entry and a single back callback
    // that navigates up.
    LocationChangeScreen(
        koinViewModel<LocationChangeActivityViewModel>(viewModelStoreOwner = backStack),
        { onLocationChangeBack(controller) },
    )
}

fun onLocationChangeBack(controller: NavHostController) {
    controller.navigateUp()
}

// Runs the given action whenever this destination is composed.
@Composable
fun ActionContent(
    action: () -> Unit,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    // The call sits directly in the composable body, so it runs again on every recomposition of
    // this destination, not only on first display; the passed action has to tolerate repeated
    // calls.
    action()
}

/**
 * openWebPage and openWebLink both push WebNav with the url and title exactly as given.
 */
fun openWebPage(
    controller: NavHostController,
    url: String,
    title: String,
) {
    controller.navigate(ScreenRoutes.WebNav(url, title))
}

fun openWebLink(
    controller: NavHostController,
    url: String,
    title: String,
) {
    controller.navigate(ScreenRoutes.WebNav(url, title))
}

/**
 * The three link callbacks of the bias screen all end in a WebNav push through different helpers;
 * the fourth callback navigates up.
 */
@Composable
fun BiasContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    BiasScreen(
        koinViewModel<BiasViewModel>(viewModelStoreOwner = backStack),
        { url, title -> webNav(controller, url, title) },
        { url, title -> openBiasWebPage(controller, url, title) },
        { url, title -> openBiasWebLink(controller, url, title) },
        { onBiasBack(controller) },
    )
}

fun onBiasBack(controller: NavHostController) {
    controller.navigateUp()
}

/**
 * webNav, openBiasWebPage and openBiasWebLink each build the same WebNav(url, title) route.
 */
fun webNav(
    controller: NavHostController,
    url: String,
    title: String,
) {
    controller.navigate(ScreenRoutes.WebNav(url, title))
}

fun openBiasWebPage(
    controller: NavHostController,
    url: String,
    title: String,
) {
    controller.navigate(ScreenRoutes.WebNav(url, title))
}

fun openBiasWebLink(
    controller: NavHostController,
    url: String,
    title: String,
) {
    controller.navigate(ScreenRoutes.WebNav(url, title))
}

/**
 * Parameter order is title then url, and the title is ignored: onSubscribeNav(c, "Plans", "x")
 * pushes Subscribe("x").
 */
fun onSubscribeNav(
    controller: NavHostController,
    title: String,
    url: String,
) {
    controller.navigate(ScreenRoutes.Subscribe(url))
}

/**
 * Besides its entry-scoped view model, the feed order screen gets AppPreferences from Koin. Back
 * navigates up; the url and auth user callback goes to onAuthUserClick, which does nothing.
 */
@Composable
fun FeedOrderContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    FeedOrderScreen(
        koinViewModel<FeedOrderViewModel>(viewModelStoreOwner = backStack),
        koinInject<AppPreferences>(),
        { onFeedOrderBack(controller) },
        { url, user -> onAuthUserClick(url, user) },
    )
}

fun onFeedOrderBack(controller: NavHostController) {
    controller.navigateUp()
}

fun onAuthUserClick(
    url: String,
    user: AuthUser,
) {}

/**
 * The logger, environment and image loader come from koinInject, not from the back stack entry.
 * Only the back callback navigates; the auth user, plain click and interest callbacks drop their
 * arguments.
 */
@Composable
fun ForYouContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    ForYouOnboardingScreen(
        koinViewModel<ForYouOnboardingViewModel>(viewModelStoreOwner = backStack),
        koinInject<MultiplatformLogger>(),
        koinInject<MultiplatformEnvironment>(),
        koinInject<ImageLoader>(),
        { onForYouBack(controller) },
        { url, user -> ignoreAuthUser(url, user) },
        { noOpClick() },
        { interest -> ignoreInterest(interest) },
    )
}

fun onForYouBack(controller: NavHostController) {
    controller.navigateUp()
}

// Opens the web view only when both title and url are present.
fun openWebViewIfPresent(
    controller: NavHostController,
    url: String?,
    title: String?,
) {
    safeLet(url, title) { safeUrl, safeTitle -> openWebView(controller, safeUrl, safeTitle) }
}

/**
 * Pushes WebNav with non-null url and title; openWebViewIfPresent calls it only after safeLet
 * supplies both values.
 */
fun openWebView(
    controller: NavHostController,
    url: String,
    title: String,
) {
    controller.navigate(ScreenRoutes.WebNav(url, title))
}

// Destination contents; each view model is resolved from the back stack entry's store.
@Composable
fun AnimatedContentScope.displaySettingsDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {

    // Stored in this entry, so the display settings state lasts until the destination is popped.
    val displayViewModel: DisplayViewModel = koinViewModel(viewModelStoreOwner = backStackEntry)
    // Keyed on navHostController: recompositions reuse the same lambda instance, and a new one is
    // built only if the controller changes.
    val onBackClick =
        remember(navHostController) {
            {
                navigateUpFromDisplaySettings(navHostController)
            }
        }
    // No key is needed because the lambda captures nothing; the mode is accepted and dropped.
    val onNightModeChanged =
        remember {
            { mode: Int -> ignoreIndex(mode) }
        }
    // The screen supplies the confirmed tier, which is passed on as the offering id of the
    // subscribe route.
    val onTierConfirmed =
        remember(navHostController) {
            { tier: String -> navigateToSubscribe3(navHostController, tier) }
        }
    // Opens TrialScreen with entry point "Settings" and type "premium" through navigateToTrial2,
    // leaving the other route parameters at their defaults.
    val onTryPremiumClicked =
        remember(navHostController) { { navigateToTrial2(navHostController) } }
    // Receives a link and a title and pushes WebNav with them.
    val onLinkClick =
        remember(navHostController) {
            { link: String, title: String -> navigateToWebLink(navHostController, link, title) }
        }

    // Callback names differ between the local values and the screen: the try-premium lambda is
    // passed as onSubscribeClick and the link lambda as onBiasAboutClick.
    DisplaySettingsScreenV1(
        viewModel = displayViewModel,
        onBackClick = onBackClick,
        onNightModeChanged = onNightModeChanged,
        onTierConfirmed = onTierConfirmed,
        onSubscribeClick = onTryPremiumClicked,
        onBiasAboutClick = onLinkClick,
    )
}

/**
 * Public navigateUp wrapper used as the back action of settings V2 and the default settings
 * screen.
 */
fun navigateBackOne(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

/**
 * Drops the string and AuthUser pair used by the account and suggest-source callbacks.
 */
@Suppress("UNUSED_PARAMETER")
fun ignoreAuthUser(value: String, authUser: AuthUser) {}

fun navigateToWebIfPresent(
    navHostController: NavHostController,
    nextUrl: String?,
    title: String?,
) {
    // Navigation happens only when both the url and the title are non-null; if either is null
    // the call does nothing.
    safeLet(nextUrl, title) { next, safeTitle ->
        navigateToWebPage(navHostController, next, safeTitle)
    }
}

/**
 * Back action of display settings; it simply calls navigateUp.
 */
fun navigateUpFromDisplaySettings(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

/**
 * Builds the factuality screen with a view model from this entry. Back navigates up, the action
 * callback pushes BiasScreen, and opening a source pushes a Source route built from four values.
 */
@Composable
fun AnimatedContentScope.factualityDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Stored in this entry, so the instance is released when the factuality entry is popped.
    val factualityViewModel: FactualityActivityViewModel =
        koinViewModel(viewModelStoreOwner = backStackEntry)
    val onBackClick =
        remember(navHostController) {
            {
                navigateUpFromFactuality(navHostController)
            }
        }
    // Wired to the screen's onAction, not to a callback named for bias details.
    val onBiasDetailsClick =
        remember(navHostController) {
            {
                navigateToBiasScreen(navHostController)
            }
        }
    // The screen passes source id, name, sort order and a follow-up flag; navigateToSource turns
    // them into a Source route.
    val onSourceClick =
        remember(navHostController) {
            {
                sourceId: String,
                name: String,
                order: SortOder,
                showFollowUp: Boolean,
                ->
                navigateToSource(navHostController, sourceId, name, order, showFollowUp)
            }
        }
    // onAction receives the bias-screen lambda and onOpenSource the source lambda.
    FactualityScreen(
        model = factualityViewModel,
        onBack = onBackClick,
        onAction = onBiasDetailsClick,
        onOpenSource = onSourceClick,
    )
}

fun noOpClick() {}

/**
 * Pushes WebNav; navigateToWebIfPresent reaches it only when both url and title are non-null.
 */
fun navigateToWebPage(
    navHostController: NavHostController,
    url: String,
    title: String,
) {
    navHostController.navigate(ScreenRoutes.WebNav(url, title))
}


@Suppress("UNUSED_PARAMETER")
fun ignoreInterest(interest: Interest) {}

fun navigateUpFromFactuality(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

/**
 * Public twin of the private navigateToSuggestSource; both push SuggestSource.
 */
fun navigateToSuggestSource2(
    navHostController: NavHostController,
) {
    navHostController.navigate(ScreenRoutes.SuggestSource)
}

/**
 * The offering id is the Subscribe route's argument; display settings pass the confirmed tier
 * here.
 */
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

/**
 * Reads the AlertsSettings arguments, gets a view model stored in this entry, and passes the
 * route's scrollToSubscribedTopics flag straight to the screen.
 */
@Composable
fun AnimatedContentScope.notificationSettingsDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // toRoute decodes the entry's typed arguments. navigateToAlertsSettings2 uses the defaults,
    // while the extension navigateToAlertsSettings sets fromSettings = true.
    val alertsSettings: ScreenRoutes.AlertsSettings = backStackEntry.toRoute()
    val notificationSettingsViewModel: NotificationSettingsViewModel =
        koinViewModel(viewModelStoreOwner = backStackEntry)
    val scrollToSubscribedTopics = alertsSettings.scrollToSubscribedTopics
    val onBackClick =
        remember(navHostController) {
            { navigateUpFromNotifications(navHostController) }
        }
    // The feedback email and tab selections are accepted and discarded here; the screen must not
    // rely on these callbacks for state changes.
    val onFeedbackEmail =
        remember {
            { feedbackEmail: String -> ignoreFeedbackEmail(feedbackEmail) }
        }
    // The selected tab index goes to onEmptyTabSelected, which drops it.
    val onNavigateToTab =
        remember {
            { activeTabIndex: Int -> onEmptyTabSelected(activeTabIndex) }
        }
    // Back is the only callback here that changes navigation.
    NotificationSettingsScreen(
        model = notificationSettingsViewModel,
        onNavigationClick = onBackClick,
        onFeedbackEmail = onFeedbackEmail,
        onNavigateToTab = onNavigateToTab,
        scrollToSubscribedTopics = scrollToSubscribedTopics,
    )
}

/**
 * Pushes AlertsSettings with default arguments; the default settings screen uses it for its alerts
 * entry.
 */
fun navigateToAlertsSettings2(
    navHostController: NavHostController,
) {
    navHostController.navigate(ScreenRoutes.AlertsSettings())
}

/**
 * Uses named arguments and leaves TrialScreen's remaining parameters at their defaults.
 * navigateToTrial, by contrast, also passes true as a fourth argument.
 */
fun navigateToTrial2(
    navHostController: NavHostController,
) {
    navHostController.navigate(
        ScreenRoutes.TrialScreen(
            fromOnboarding = false,
            entryPoint = "Settings",
            type = "premium",
        ),
    )
}

/**
 * The sort order is stored in the route by its enum name, and SourceDestination turns it back into
 * a SortOder by matching names. An empty list and "all" are always passed for the two arguments
 * after the sort order name.
 */
fun navigateToSource(
    navHostController: NavHostController,
    sourceId: String,
    name: String,
    sortOder: SortOder,
    followTabSelected: Boolean,
) {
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
fun ignoreFeedbackEmail(feedbackEmail: String) {}

@Suppress("UNUSED_PARAMETER")
fun onEmptyTabSelected(tabIndex: Int) {}

fun noOpDismiss() {}

fun navigateToWebLink(
    navHostController: NavHostController,
    link: String,
    title: String,
) {
    navHostController.navigate(ScreenRoutes.WebNav(link, title))
}

/**
 * Builds the edition screen with a view model from this entry. Settings opens Settings(), the
 * banner button opens FeedOrder, close navigates up, settings changes open MyFollowing, and follow
 * changes open Subscribe; the other callbacks do nothing.
 */
@Composable
fun AnimatedContentScope.extendedEditionDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val extendedEditionViewModel: ExtendedEditionViewModel =
        koinViewModel(viewModelStoreOwner = backStackEntry)
    // Keyed lambdas are rebuilt only when the controller changes; the no-op ones have no key
    // because they capture nothing.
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
    val onAccountProviderClick =
        remember {
            { noOpClick() }
        }
    val onAccountActionsClick =
        remember {
            { noOpAction() }
        }
    // Gets a Boolean from the screen; navigateToMyFollowing accepts it but does not place it on
    // the route.
    val onEditionChanged =
        remember(navHostController) {
            { withFootnotes: Boolean ->
                navigateToMyFollowing(navHostController, withFootnotes)
            }
        }
    val onArticleSelected =
        remember {
            { noOpRefresh() }
        }
    val onArticleCardClose =
        remember {
            { doNothing() }
        }
    val onOpenNewApp =
        remember(navHostController) {
            {
                navigateToSettings(navHostController)
            }
        }
    // Only the first string reaches the subscribe route, as navigateToSubscribe2's entry point.
    val onBottomNavOptionClicked =
        remember(navHostController) {
            {
                first: String,
                second: String,
                ->
                navigateToSubscribe2(navHostController, first)
            }
        }

    // The screen's error retry, follow-more-topics, done and retry callbacks receive the no-op
    // lambdas.
    EditionScreen(
        model = extendedEditionViewModel,
        onSettingsClicked = onOpenNewApp,
        onBannerButtonClicked = onSelectSourcesClick,
        onErrorRetryClicked = onAccountProviderClick,
        onFollowMoreTopicsClicked = onAccountActionsClick,
        onSettingsChanged = onEditionChanged,
        onClose = onBackClick,
        onDone = onArticleSelected,
        onRetry = onArticleCardClose,
        onFollowChanged = onBottomNavOptionClicked,
    )
}

fun noOpAction() {}

fun noOpRefresh() {}

fun navigateUpFromEdition(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

/**
 * Pushes FeedOrder; the edition banner button leads here.
 */
fun navigateToFeedOrder(
    navHostController: NavHostController,
) {
    navHostController.navigate(ScreenRoutes.FeedOrder)
}

// The footnotes flag has no place on the MyFollowing route, so it is not passed on.
fun navigateToMyFollowing(
    navHostController: NavHostController,
    withFootnotes: Boolean,
) {
    navHostController.navigate(ScreenRoutes.MyFollowing)
}

/**
 * Pushes Settings with its default arguments.
 */
fun navigateToSettings(
    navHostController: NavHostController,
) {
    navHostController.navigate(ScreenRoutes.Settings())
}

/**
 * Builds the subscription offer screen with a view model from this entry. Back navigates up, the
 * promo code callback opens Redeem with the entered code, and the error click does nothing.
 */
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
            { noOpDismiss() }
        }

    SubscriptionOfferScreen(
        viewModel = subscriptionOfferViewModel,
        onBackClick = onBackClick,
        onEnterPromoCode = onRedeemCodeClick,
        onErrorClick = onReturnToEdition,
    )
}

fun navigateUpFromSubscriptionOffer(
    navHostController: NavHostController,
) {
    navHostController.navigateUp()
}

/**
 * The access code is the Redeem route's argument.
 */
fun navigateToRedeem(
    navHostController: NavHostController,
    accessCode: String,
) {
    navHostController.navigate(ScreenRoutes.Redeem(accessCode))
}

/**
 * Chooses one of three settings screens from the BetaMembership flags. All variants share a few
 * exits: logout or auth opens AuthNav without popping, and onCloseFlow, which may be null, is
 * passed on as the event or send-logs callback.
 */
@Composable
fun SettingsDestination(
    navController: NavHostController,
    logger: MultiplatformLogger,
    onCloseFlow: ((String) -> Unit)?,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Both view models are requested before the branch, so each is created for this entry even
    // though the chosen variant uses only one. MoreViewModel serves V1 and the default screen;
    // SettingsViewModel serves V2.
    val viewModel = koinViewModel<MoreViewModel>(viewModelStoreOwner = backStackEntry)
    val settingsViewModel = koinViewModel<SettingsViewModel>(viewModelStoreOwner = backStackEntry)
    val membership = koinInject<BetaMembership>()

    // Pick the settings screen variant from the beta membership flags;
    // the current settings screen is used when neither beta is enabled.
    when {
        // V2 is checked first, so it wins when both flags are enabled. Trial settings use
        // navigateToTrial, which passes true, and trial account uses navigateToTrial2, which keeps
        // the defaults. Create account logs a PostHog event before opening onboarding, and a
        // win-back offer opens WinBack with the plan's ids.
        membership.settingsV2Enabled() -> SettingsScreenV2(
            viewModel = settingsViewModel,
            onBack = { navigateBackOne(navController) },
            onOpenSubscribe = { source -> navController.navigateToSubscribe(source) },
            onOpenComingSoon = { id -> ignoreValue(id) },
            onOpenExportReport = { id -> ignoreIntValue(id) },
            onOpenWebIfAbsent = { url, title -> navigateToWebIfPresent(navController, url, title) },
            onOpenSuggestSource = { navigateToSuggestSource2(navController) },
            onOpenTopicsSettings = { tab -> navigateToTopicsSettings(navController, tab) },
            onOpenLocationsSettings = { tab -> navigateToLocationsSettings(navController, tab) },
            onOpenSourcesSettings = { tab -> navigateToSourcesSettings(navController, tab) },
            onClearBookmarks = { noOpDismiss() },
            onOpenAlertSettings = { noOpRefresh() },
            onOpenSourceAlertSettings = { noOpAction() },
            onOpenAuth = { navigateToAuth(navController) },
            onOpenAccount = { authPath, user -> ignoreAuthUser(authPath, user) },
            onOpenSubscription = { openSubscribeDefault(navController) },
            onOpenTrialSettings = { navController.navigateToTrial() },
            onOpenTrialAccount = { navigateToTrial2(navController) },
            onOpenReferral = { openReferral(navController) },
            onOpenRecommend = { openRecommend(navController) },
            onOpenWebPage = { url, title -> navController.navigateToWebNav(url, title) },
            onOpenPresentation = { contentPath, label -> navigateToWeb(navController, contentPath, label) },
            onOpenWinBackOffer = { plan -> navController.navigateToWinBack(plan) },
            onCreateAccount = {
                navigateToCreateAccount(logger, navController)
            },
            onEvent = onCloseFlow,
        )

        // In V1, back goes through popSourcesSettings, which is a plain navigateUp, and edit news
        // opens FeedSettings. The default screen in the else branch passes only the source to
        // subscribe from its two-value premium callback and drops the second value.
        membership.settingsV1Enabled() -> SettingsScreenV1(
            model = viewModel,
            onBackClick = { navController.popSourcesSettings() },
            onFeedbackClick = { url -> ignoreText(url) },
            onTierSelected = { source -> navController.navigateToSubscribe(source) },
            onManageSubscriptionClick = { navController.navigateToTrial() },
            onLinkClick = { url, title -> navigateToWebIfPresent(navController, url, title) },
            onSuggestNewsSourceClick = { navigateToSuggestSource(navController) },
            onNotificationSettingsClick = { navigateToAlertsSettings(navController) },
            onEditNewsClick = { navigateToFeedSettings(navController) },
            onDisplaySettingsClick = { navigateToDisplaySettings(navController) },
            onShareClick = { doNothing() },
            onReviewClick = { ignore() },
            onTestPushClick = { skip() },
            onLoggedOut = { navigateToAuth(navController) },
            onSendLogsClick = onCloseFlow
        )

        else -> SettingsScreen(
            model = viewModel,
            onBackClick = { navigateBackOne(navController) },
            onFeedbackEmail = { ignoreValue(it) },
            onPremiumClick = { source, _ -> navController.navigateToSubscribe(source) },
            onNightModeChanged = { ignoreIntValue(it) },
            onLinkClick = { url, title -> navigateToWebIfPresent(navController, url, title) },
            onSuggestNewsSourceClick = { navigateToSuggestSource2(navController) },
            onAlertsClick = { navigateToAlertsSettings2(navController) },
            onShareClick = { noOpDismiss() },
            onReviewClick = { noOpRefresh() },
            onTestPushClick = { noOpAction() },
            onLoggedOut = { navigateToAuth(navController) },
            onSendLogsClick = onCloseFlow
        )
    }
}

/**
 * Rebuilds a SourceScreenRequest from the Source route stored in this entry, with a view model
 * bound to the same entry.
 */
@Composable
fun AnimatedContentScope.SourceDestination(
    controller: NavHostController,
    onShareUrl: (String) -> Unit,
    parentEntry: NavBackStackEntry,
) {
    // The decoded route carries the article id, source id, sort order name, filter names, source
    // type and broadcast value used below.
    val routeData = parentEntry.toRoute<ScreenRoutes.Source>()
    // A sort order name that matches no SortOder entry, including one written by a different enum
    // version of the route, becomes SortOder.UNKNOWN instead of failing.
    SourceScreen(
        model = koinViewModel(viewModelStoreOwner = parentEntry),
        request = SourceScreenRequest(
            articleId = routeData.articleId,
            sourceId = routeData.sourceId,
            sortOder = SortOder.entries.find { it.name == routeData.sortOder } ?: SortOder.UNKNOWN,
            filterNames = routeData.filterNames,
            sourceType = routeData.sourceType,
            broadcast = routeData.broadcast,
        ),
        onBackClick = { controller.navigateUp() },
        onSourceSelected = { controller.navigate(ScreenRoutes.WebNav(it.url, it.name)) },
        onLinkClick = { controller.navigate(ScreenRoutes.Subscribe(it)) },
        onShareDetails = { onShareUrl(it.shareUrl) },
        onSourceProfileClick = {},
        onSourceClick = { _, _ -> controller.navigateUp() },
    )
}

/**
 * Finishing and exiting the survey both return home through the NavHostController extension
 * navigateToHome; the feedback email callback does nothing.
 */
@Composable
fun AnimatedContentScope.SurveyDestination(
    navController: NavHostController,
    parentEntry: NavBackStackEntry,
) {
    SurveyScreen(
        model = koinViewModel(viewModelStoreOwner = parentEntry),
        onFinish = { navController.navigateToHome() },
        onExit = { navController.navigateToHome() },
        onFeedbackEmail = {})
}

// Returns to the home screen, or opens it when it is not on the back stack.
@JvmName("navigateToHomeFromController")
private fun NavHostController.navigateToHome() {
    // With inclusive = false, popBackStack keeps HomeScreen on top and returns false when no
    // HomeScreen entry exists; for example a stack of Home, Survey becomes Home.
    val popped = popBackStack<ScreenRoutes.HomeScreen>(inclusive = false)
    // Without home on the stack, a new Home is pushed and Survey is popped: a stack of Onboarding,
    // Survey becomes Onboarding, Home.
    if (!popped) navigate(ScreenRoutes.HomeScreen) { configurePopUpToSurvey() }
}

/**
 * launchSingleTop stops a second Home from being stacked if Home is already the top entry once
 * Survey is removed.
 */
private fun NavOptionsBuilder.configurePopUpToSurvey() {
    popUpTo<ScreenRoutes.Survey> { inclusive = true }
    launchSingleTop = true
}

/**
 * The view model is stored in this entry; back navigates up, and both the terms and the privacy
 * link push WebNav with the given url and title.
 */
@Composable
fun AnimatedContentScope.RedeemDestination(
    controller: NavHostController,
    parentEntry: NavBackStackEntry,
) {
    RedeemScreen(
        model = koinViewModel(viewModelStoreOwner = parentEntry),
        onBack = { controller.navigateUp() },
        onTerms = { url, title -> controller.navigate(ScreenRoutes.WebNav(url, title)) },
        onPrivacy = { url, title -> controller.navigate(ScreenRoutes.WebNav(url, title)) }
    )
}

/**
 * The digest exit navigates up, the bottom button swaps this screen for ForYouOnboarding, the
 * add-sources callback does nothing, and the profile callback opens the interest route.
 */
@Composable
fun AnimatedContentScope.MyTopicsDestination(
    controller: NavHostController,
    back: NavBackStackEntry,
) {
    MyTopicsScreen(
        viewModel = koinViewModel(viewModelStoreOwner = back),
        navigateToDigest = { controller.navigateUp() },
        onBottomButtonClick = {
            controller.navigateUp()
            controller.navigate(ScreenRoutes.ForYouOnboarding)
        },
        navigateToAddSources = {},
        navigateToProfile = {
            controller.navigate(ScreenRoutes.NewsNav.Interest(it))
        }
    )
}

/**
 * With no settings beta enabled, the legacy screen gets a view model from the default owner;
 * otherwise SuggestNewsSourceScreenV1 gets one stored in this entry. In both branches subscribe
 * opens the Subscribe route with the given source.
 */
@Composable
fun SuggestNewsSourceRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val context = currentKoinScope()
    // Keyed on the Koin scope, so the BetaMembership lookup happens again only when that scope
    // changes, not on every recomposition.
    val membership = remember(context) { context.get<BetaMembership>() }

    // Either beta flag, V1 or V2, leads to the V1 suggest screen; only when both are off is the
    // legacy screen shown.
    if (!membership.settingsV2Enabled() && !membership.settingsV1Enabled()) {
        // This local shadows the outer one and reads the same current Koin scope.
        val context = currentKoinScope()
        // Retrieve the ViewModel from the Koin scope, stored in the current ViewModelStoreOwner
        val viewModel: SuggestNewsSourceViewModel = koinViewModel(scope = context)
        // Back goes through navigateBack, a plain navigateUp.
        val onNavigateUp = remember(controller) { { navigateBack(controller) } }
        val onSuggestInput: (String) -> Unit = remember { { ignoreText(it) } }
        // The source name and user are passed to ignoreAuthUser, which drops them.
        val onSuggest: (String, AuthUser) -> Unit = remember {
            { sourceName, user -> ignoreAuthUser(sourceName, user) }
        }
        val onSubscribe: (String) -> Unit = remember(controller) {
            { controller.navigateToSubscribe(it) }
        }
        SuggestNewsSourceScreen(
            model = viewModel,
            onBack = onNavigateUp,
            onInterestSelected = onSuggestInput,
            onFeedback = onSuggest,
            onSubscribe = onSubscribe
        )
    } else {
        // Again shadows the outer scope value; here the view model is created with the entry's
        // default creation extras and stored in the entry.
        val context = currentKoinScope()
        // Retrieve the ViewModel from the Koin scope, stored in the back stack entry
        val viewModel: SuggestNewsSourceViewModel = koinViewModel(
            viewModelStoreOwner = entry,
            extras = entry.defaultViewModelCreationExtras,
            scope = context
        )
        // popSuggestNewsSource is a plain navigateUp.
        val onNavigateUp = remember(controller) { { controller.popSuggestNewsSource() } }
        // The V1 source-added and feedback callbacks do nothing; remember without keys keeps one
        // instance each.
        val onSuggestInput: (String) -> Unit = remember { {} }
        val onSuggest: (String, AuthUser) -> Unit = remember { { _, _ -> } }
        val onSubscribe: (String) -> Unit = remember(controller) {
            { controller.navigateToSubscribe(it) }
        }
        // The subscription tier callback opens the Subscribe route with the given tier.
        SuggestNewsSourceScreenV1(
            model = viewModel,
            back = onNavigateUp,
            onSourceAdded = onSuggestInput,
            onFeedback = onSuggest,
            onSubscriptionTier = onSubscribe
        )
    }
}

fun NavHostController.popSuggestNewsSource() {
    navigateUp()
}

/**
 * The source string is passed as the Subscribe route's argument.
 */
fun NavHostController.navigateToSubscribe(source: String) {
    navigate(ScreenRoutes.Subscribe(source))
}

/**
 * Decodes the TopicsSettings arguments for the initial tab and wires trial, alerts and close
 * callbacks to a view model stored in this entry.
 */
@Composable
fun TopicsSettingsRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val args = entry.toRoute<ScreenRoutes.TopicsSettings>()
    val context = currentKoinScope()
    // Built with the entry's default creation extras and the current Koin scope, like the sources
    // settings view model.
    val viewModel: TopicsSettingsViewModel = koinViewModel(
        viewModelStoreOwner = entry,
        extras = entry.defaultViewModelCreationExtras,
        scope = context
    )
    // Determine the initial tab to show based on navigation arguments.
    val initialTab: TopicsSettingsTab = args.initialTabValue()
    // Each callback is keyed on the controller, so the screen gets stable lambda instances across
    // recompositions.
    val onNavigateTrialSettings = remember(controller) { { controller.navigateToTrial() } }
    val onNavigateAlertSettings = remember(controller) {
        { controller.navigateToAlertsSettings() }
    }
    val onNavigateBack = remember(controller) { { controller.popTopicsSettings() } }
    // The initial tab comes from the route, so the tab passed to navigateToTopicsSettings decides
    // which tab opens first.
    TopicsSettingsScreen(
        viewModel = viewModel,
        onOpenFreeTrial = onNavigateTrialSettings,
        onOpenNotificationSettings = onNavigateAlertSettings,
        initialTab = initialTab,
        onClose = onNavigateBack,
    )
}

/**
 * Positional TrialScreen arguments: false, entry point "Settings", type "premium" and true, the
 * same shape as navigateToTrialFromRating but with a fixed entry point.
 */
fun NavHostController.navigateToTrial() {
    navigate(ScreenRoutes.TrialScreen(false, "Settings", "premium", true))
}

/**
 * JvmName prevents a JVM signature clash with the private top-level
 * navigateToAlertsSettings(controller).
 */
@JvmName("navigateToAlertsSettingsFromController")
fun NavHostController.navigateToAlertsSettings() {
    // fromSettings = true tells this AlertsSettings apart from the default-argument pushes used
    // elsewhere.
    navigate(ScreenRoutes.AlertsSettings(fromSettings = true))
}

fun NavHostController.popTopicsSettings() {
    navigateUp()
}

/**
 * Gets a view model stored in this entry and runs a resume effect that picks up a saved rating.
 * Back, plans, trial and the edit-source callback are wired to the screen.
 */
@Composable
fun SourcesSettingsRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val context = currentKoinScope()
    val viewModel: SourcesSettingsViewModel = koinViewModel(
        viewModelStoreOwner = entry,
        extras = entry.defaultViewModelCreationExtras,
        scope = context
    )

    // Runs the view model's resume/pause effect while this destination is resumed.
    LifecycleResumeEffect(viewModel, entry) { sourceRatingPauseEffect(entry, viewModel, this) }

    val onNavigateBack = remember(controller) { { controller.popSourcesSettings() } }
    // The plan string from the screen is passed as the Subscribe route's argument.
    val onNavigateToWin: (String) -> Unit = remember(controller) { { controller.navigateToSubscribe(it) } }
    val onNavigateToTrial = remember(controller) { { controller.navigateToTrial() } }
    // Pushes EditSourceRating with the source name; saving there sets the flag that this route's
    // resume effect consumes.
    val onNavigateToEditSourceRating = remember(controller) {
        { sourceName: String -> controller.navigate(ScreenRoutes.EditSourceRating(sourceName)) }
    }
    SourcesSettingsScreen(
        viewModel = viewModel,
        onBack = onNavigateBack,
        onShowPlans = onNavigateToWin,
        onStartTrial = onNavigateToTrial,
        onEditSource = onNavigateToEditSourceRating,
    )
}

fun NavHostController.popSourcesSettings() {
    navigateUp()
}

// On each resume of the sources settings entry, a rating saved on the edit screen (the flag that
// saveRatingAndNavigateBack leaves on this entry) is reported to the view model once and cleared.
private fun sourceRatingPauseEffect(
    entry: NavBackStackEntry,
    viewModel: SourcesSettingsViewModel,
    scope: LifecycleResumePauseEffectScope,
): LifecyclePauseOrDisposeEffectResult {
    // remove both returns and deletes the flag, so one save triggers onBiasEditFinished once; a
    // later resume without a new save finds null, which is not true, and skips the call.
    if (entry.savedStateHandle.remove<Boolean>(SOURCE_RATING_SAVED_KEY) == true) {
        viewModel.onBiasEditFinished()
    }
    // The effect must return a pause-or-dispose result; an empty block is returned because nothing
    // needs undoing on pause.
    return scope.onPauseOrDispose {}
}

fun ignoreIntEvent(value: Int) {
}

/**
 * Each of the three settings helpers passes the chosen tab as the route argument, so the opened
 * screen starts on that tab.
 */
fun navigateToTopicsSettings(navHostController: NavHostController, tab: TopicsSettingsTab) {
    navHostController.navigate(ScreenRoutes.TopicsSettings(tab))
}

fun navigateToLocationsSettings(navHostController: NavHostController, tab: LocationsSettingsTab) {
    navHostController.navigate(ScreenRoutes.LocationsSettings(tab))
}

fun navigateToSourcesSettings(navHostController: NavHostController, tab: SourcesSettingsTab) {
    navHostController.navigate(ScreenRoutes.SourcesSettings(tab))
}

// Opens the subscribe screen with the route's default tier.
fun openSubscribeDefault(navHostController: NavHostController) {
    navHostController.navigate(ScreenRoutes.Subscribe())
}

/**
 * Referral and Recommend take no arguments; from settings V2 these pushes open the two screens.
 */
fun openReferral(navHostController: NavHostController) {
    navHostController.navigate(ScreenRoutes.Referral)
}

fun openRecommend(navHostController: NavHostController) {
    navHostController.navigate(ScreenRoutes.Recommend)
}

/**
 * JvmName prevents a JVM signature clash with the private top-level navigateToWebNav(controller,
 * url, title).
 */
@JvmName("navigateToWebNavFromController")
fun NavHostController.navigateToWebNav(url: String, title: String) {
    navigate(ScreenRoutes.WebNav(url, title))
}

/**
 * The plan's id and store id become the two WinBack route arguments.
 */
fun NavHostController.navigateToWinBack(plan: SubscriptionPlan) {
    navigate(ScreenRoutes.WinBack(plan.id, plan.storeId))
}

// Tracks the create-account click, then opens onboarding with its default arguments.
fun navigateToCreateAccount(logger: MultiplatformLogger, controller: NavHostController) {
    // The tracking call runs first, so the click is recorded with "create_account" and "in_app"
    // before the onboarding route is pushed.
    logger.trackAuthenticationButtonClickPostHog(
        AuthenticationButtonClickPostHogProperties("create_account", "in_app")
    )
    // OnboardingLandingScreen is pushed with its defaults and no popUpTo, so settings stays below
    // it.
    controller.navigate(ScreenRoutes.OnboardingLandingScreen())
}
