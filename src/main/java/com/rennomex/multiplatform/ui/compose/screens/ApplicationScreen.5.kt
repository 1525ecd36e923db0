package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.screens.beta.SettingsScreenV1
import com.rennomex.multiplatform.ui.compose.screens.beta.SettingsScreenV2
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsDestination(
    navController: NavHostController,
    logger: MultiplatformLogger,
    onCloseFlow: (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Both view models are scoped to backStackEntry, so they live as long as this destination
    // stays on the back stack and are cleared when it is popped, not when the composable leaves
    // composition.
    val viewModel = koinViewModel<MoreViewModel>(viewModelStoreOwner = backStackEntry)
    // SettingsViewModel is only passed to SettingsScreenV2; it is still created on every branch
    // because koinViewModel is called unconditionally before the when.
    val settingsViewModel = koinViewModel<SettingsViewModel>(viewModelStoreOwner = backStackEntry)
    // BetaMembership comes from Koin directly rather than being scoped to the entry, so its flags
    // are read at composition time and checked on each recomposition.
    val membership = koinInject<BetaMembership>()

    // Pick the settings screen variant from the beta membership flags;
    // the current settings screen is used when neither beta is enabled.
    when {
        // V2 is checked first, so a user enrolled in both betas gets SettingsScreenV2; reordering
        // these branches changes which variant wins.
        membership.settingsV2Enabled() -> SettingsScreenV2(
            viewModel = settingsViewModel,
            onBack = { goBackFromRoute(navController) },
            onOpenSubscribe = { source -> openSubscribeFromRoute(navController, source) },
            onOpenComingSoon = { id -> blankScreen(id) },
            onOpenExportReport = { id -> ignoreIntValue(id) },
            onOpenWebIfAbsent = { id, anchor -> navigateToWebIfBothPresent(navController, id, anchor) },
            onOpenSuggestSource = { navigateToSuggestSource3(navController) },
            onOpenTopicsSettings = { tab -> navigateToTopicsSettings(navController, tab) },
            onOpenLocationsSettings = { tab -> navigateToLocationsSettings(navController, tab) },
            onOpenSourcesSettings = { tab -> navigateToSourcesSettings(navController, tab) },
            onClearBookmarks = { onEmptyClose() },
            onOpenAlertSettings = { onNoOpAction() },
            onOpenSourceAlertSettings = { onNoOpSource() },
            onOpenAuth = { openAuthNav(navController) },
            onOpenAccount = { authPath, user -> acknowledgeAuthUser(authPath, user) },
            onOpenSubscription = { openSubscribeDefault(navController) },
            onOpenTrialSettings = { openTrialSettings(navController) },
            onOpenTrialAccount = { openTrialAccount(navController) },
            onOpenReferral = { openReferral(navController) },
            onOpenRecommend = { openRecommend(navController) },
            onOpenWebPage = { url, title -> openWebPageWithTitle(navController, url, title) },
            onOpenPresentation = { contentPath, label -> navigateToWeb3(navController, contentPath, label) },
            onOpenWinBackOffer = { plan -> navigateToWinBack(navController, plan) },
            onCreateAccount = {
                trackCreateAccountAndOnboard(logger, navController)
            },
            onEvent = onCloseFlow,
        )

        // Reached only when V2 is off; this variant shares MoreViewModel with the default
        // SettingsScreen, so state kept there carries across these two variants.
        membership.settingsV1Enabled() -> SettingsScreenV1(
            viewModel = viewModel,
            onPopSources = { popSourcesSettings(navController) },
            onOpenSourcePage = { url -> checkString(url) },
            onOpenSubscribe = { source -> navigateToSubscribe(navController, source) },
            onOpenTrial = { navigateToTrial(navController) },
            onOpenWebSafe = { id, anchor -> navigateToWebSafe(navController, id, anchor) },
            onOpenSuggestSource = { navigateToSuggestSource(navController) },
            onOpenAlertsSettings = { navigateToAlertsSettings(navController) },
            onOpenFeedSettings = { navigateToFeedSettings(navController) },
            onOpenDisplaySettings = { navigateToDisplaySettings(navController) },
            onSplashContinue = { ignoreSplashDone() },
            onMigrationContinue = { ignoreMigrationDone() },
            onLocationSplashContinue = { ignoreLocationChangeDone() },
            onOpenAuth = { navigateToAuth(navController) },
            onEvent = onCloseFlow
        )

        else -> SettingsScreen(
            viewModel = viewModel,
            onUpFromBias = { navigateUpFromBias(navController) },
            onIgnoreQuery = { ignoreQueryString(it) },
            onOpenSubscribe = { source, anchor -> navigateToSubscribe(navController, source, anchor) },
            onNoOpIntValue = { ignoreIntValue2(it) },
            onOpenWebSafe = { id, anchor -> navigateToWebIfPresent(navController, id, anchor) },
            onOpenSuggestSource = { navigateToSuggestSource2(navController) },
            onOpenAlertsSettings = { navigateToAlertsSettings2(navController) },
            onSplashContinue = { noOpDismiss() },
            onMigrationContinue = { noOpRefresh() },
            onLocationSplashContinue = { noOpAction() },
            onOpenAuth = { navigateToAuth2(navController) },
            onEvent = onCloseFlow
        )
    }
}

/**
 * navigateUp pops to the logical parent destination instead of finishing the host, and returns
 * false without navigating when there is nothing above this entry.
 */
fun navigateBack(navController: NavHostController) {
    navController.navigateUp()
}
