package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.screens.beta.SourcesSettingsScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.SuggestNewsSourceScreenV1
import com.rennomex.multiplatform.ui.compose.screens.beta.TopicsSettingsScreen
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.brimelio.AuthenticationButtonClickBrimeLioProperties
import com.rennomex.multiplatform.ui.brimelio.trackAuthenticationButtonClickBrimeLio
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewModel
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SuggestNewsSourceRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val context = currentKoinScope()
    // Remembered per Koin scope so the lookup is not repeated on every recomposition.
    val membership = remember(context) { context.get<BetaMembership>() }

    // The legacy screen is chosen only when both settings flags are off; either flag selects the
    // V1 screen with its own navigation callbacks.
    if (!membership.settingsV2Enabled() && !membership.settingsV1Enabled()) {
        val context = currentKoinScope()
        // Retrieve the ViewModel from the Koin scope, stored in the current ViewModelStoreOwner
        val viewModel: SuggestNewsSourceViewModel = koinViewModel(scope = context)
        // Keyed on controller so the lambda identity stays stable and the screen does not
        // recompose needlessly; a new controller yields a fresh lambda.
        val onNavigateUp = remember(controller) { { navigateBack(controller) } }
        val onSuggestInput: (String) -> Unit = remember { { validateString(it) } }
        val onSuggest: (String, AuthUser) -> Unit = remember {
            { sourceName, user -> validateStringAndUser(sourceName, user) }
        }
        val onSubscribe: (String) -> Unit = remember(controller) {
            { navigateToSubscribePlan(controller, it) }
        }
        SuggestNewsSourceScreen(
            viewModel = viewModel,
            onNavigateUp = onNavigateUp,
            onSuggestInput = onSuggestInput,
            onSuggest = onSuggest,
            onSubscribe = onSubscribe
        )
    } else {
        val context = currentKoinScope()
        // Retrieve the ViewModel from the Koin scope, stored in the back stack entry
        val viewModel: SuggestNewsSourceViewModel = koinViewModel(
            viewModelStoreOwner = entry,
            extras = entry.defaultViewModelCreationExtras,
            scope = context
        )
        val onNavigateUp = remember(controller) { { controller.popSuggestNewsSource() } }
        // Input and submit callbacks are no-ops here, so the V1 screen must handle suggestion
        // input and submission through its ViewModel.
        val onSuggestInput: (String) -> Unit = remember { {} }
        val onSuggest: (String, AuthUser) -> Unit = remember { { _, _ -> } }
        val onSubscribe: (String) -> Unit = remember(controller) {
            { controller.navigateToSubscribe(it) }
        }
        SuggestNewsSourceScreenV1(
            viewModel = viewModel,
            onNavigateUp = onNavigateUp,
            onSuggestInput = onSuggestInput,
            onSuggest = onSuggest,
            onSubscribe = onSubscribe
        )
    }
}

fun NavHostController.popSuggestNewsSource() {
    // navigateUp pops one destination, or leaves to the parent task when this is the start
    // destination.
    navigateUp()
}

fun NavHostController.navigateToSubscribe(source: String) {
    navigate(ScreenRoutes.Subscribe(source))
}

@Composable
fun TopicsSettingsRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Decodes the typed route arguments from the entry; this fails if the entry was not navigated
    // with ScreenRoutes.TopicsSettings.
    val args = entry.toRoute<ScreenRoutes.TopicsSettings>()
    val context = currentKoinScope()
    val viewModel: TopicsSettingsViewModel = koinViewModel(
        viewModelStoreOwner = entry,
        extras = entry.defaultViewModelCreationExtras,
        scope = context
    )
    // Determine the initial tab to show based on navigation arguments.
    val initialTab: TopicsSettingsTab = args.initialTabValue()
    val onNavigateTrialSettings = remember(controller) { { controller.navigateToTrial() } }
    val onNavigateAlertSettings = remember(controller) {
        { controller.navigateToAlertsSettings() }
    }
    val onNavigateBack = remember(controller) { { controller.popTopicsSettings() } }
    TopicsSettingsScreen(
        viewModel = viewModel,
        onNavigateTrialScreen = onNavigateTrialSettings,
        onNavigateAlertsSettings = onNavigateAlertSettings,
        initiTab = initialTab,
        onNavigateBack = onNavigateBack,
    )
}

fun NavHostController.navigateToTrial() {
    // Opens the trial screen with "Settings" and "premium" as its arguments, so trial screens
    // started here are attributed to settings.
    navigate(ScreenRoutes.TrialScreen(false, "Settings", "premium", true))
}

fun NavHostController.navigateToAlertsSettings() {
    // fromSettings = true tells the alerts screen it was opened from settings rather than another
    // flow.
    navigate(ScreenRoutes.AlertsSettings(fromSettings = true))
}

fun NavHostController.popTopicsSettings() {
    navigateUp()
}

@Composable
fun SourcesSettingsRoute(controller: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val context = currentKoinScope()
    // Entry-scoped like the other settings routes, so state is discarded once this destination
    // leaves the back stack.
    val viewModel: SourcesSettingsViewModel = koinViewModel(
        viewModelStoreOwner = entry,
        extras = entry.defaultViewModelCreationExtras,
        scope = context
    )

    // Runs the view model's resume/pause effect while this destination is resumed.
    LifecycleResumeEffect(viewModel, entry) { sourceRatingPauseEffect(entry, viewModel, this) }

    val onNavigateBack = remember(controller) { { navigateUpFromScreen(controller) } }
    val onNavigateToWin: (String) -> Unit = remember(controller) { { navigateToSubscribeScreen(controller, it) } }
    val onNavigateToTrial = remember(controller) { { navigateToTrialSettings(controller) } }
    val onNavigateToEditSourceRating = remember(controller) {
        { sourceName: String -> navigateToEditSourceRating(controller, sourceName) }
    }
    SourcesSettingsScreen(
        viewModel = viewModel,
        onNavigateBack = onNavigateBack,
        onNavigateToWin = onNavigateToWin,
        onNavigateToTrial = onNavigateToTrial,
        onNavigateToEditSourceRating = onNavigateToEditSourceRating,
    )
}

fun NavHostController.popSourcesSettings() {
    navigateUp()
}

fun ignoreIntEvent(value: Int) {
}

fun NavHostController.navigateToWebNav(url: String, title: String) {
    navigate(ScreenRoutes.WebNav(url, title))
}

fun NavHostController.navigateToWinBack(plan: SubscriptionPlan) {
    // Passes only the plan's id and storeId, since the route carries plain values instead of the
    // plan object.
    navigate(ScreenRoutes.WinBack(plan.id, plan.storeId))
}

// Tracks the create-account click, then opens onboarding with its default arguments.
fun navigateToCreateAccount(logger: MultiplatformLogger, controller: NavHostController) {
    // Tracking runs before navigation so the click is recorded even if navigation throws.
    logger.trackAuthenticationButtonClickBrimeLio(
        AuthenticationButtonClickBrimeLioProperties("create_account", "in_app")
    )
    controller.navigate(ScreenRoutes.OnboardingLandingScreen())
}
