package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.rennomex.multiplatform.ui.auth.AuthHandoffLink
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.screens.beta.EditSourceRatingScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.RecommendScreenV1
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewModel
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun recommendScreenRoute(useBeta: Boolean, controller: NavHostController) {
    // Both branches share this view model, so toggling useBeta keeps the same instance and its
    // state.
    val scope = currentKoinScope()
    val viewModel = koinViewModel<RecommendViewModel>(scope = scope)
    if (useBeta) {
        RecommendScreenV1(
            viewModel = viewModel,
            onBackClick = remember(controller) { { navigateBackFromRecommend(controller) } },
            onString = remember { { s: String -> ignoreStringArg(s) } },
            onSearchString = remember { { s: String -> ignoreStringValue(s) } },
            onWebNav = remember(controller) { { title: String, url: String -> navigateToWebNav(controller, title, url) } },
            onWeb2 = remember(controller) { { title: String, url: String -> navigateToWeb2(controller, title, url) } },
        )
    } else {
        RecommendScreen(
            viewModel = viewModel,
            onBackClick = remember(controller) { { navigateUpFromSplash(controller) } },
            onString = remember { { s: String -> ignoreString(s) } },
            onSearchString = remember { { s: String -> ignoreSearchString(s) } },
            onWebNav = remember(controller) { { title: String, url: String -> openWebView(controller, title, url) } },
            onWeb2 = remember(controller) { { title: String, url: String -> openWebLink(controller, title, url) } },
        )
    }
}

@Composable
internal fun editSourceRatingRoute(
    controller: NavHostController,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Decoded from this entry's own arguments, so the trial entry point matches the one this
    // screen was opened with.
    val route = backStackEntry.toRoute<ScreenRoutes.EditSourceRating>()
    val scope = currentKoinScope()
    val viewModel = koinViewModel<EditSourceRatingViewModel>(
        scope = scope,
        viewModelStoreOwner = backStackEntry,
    )
    EditSourceRatingScreen(
        viewModel = viewModel,
        onNavigateBack = remember(controller) { { navigateBackFromEditSourceRating(controller) } },
        onSaved = remember(controller) { { saveRatingAndNavigateBack(controller) } },
        onSubscribe2 = remember(controller) { { trialEntryPoint: String -> navigateToSubscribe2(controller, trialEntryPoint) } },
        onStartTrial = remember(controller, route) { { navigateToTrialFromRating(controller, route) } },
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
    val previousEntry = controller.previousBackStackEntry
    // The result must be written before navigateUp, since previousBackStackEntry is no longer the
    // caller once this entry is popped. With no previous entry the write is skipped and only the
    // navigation happens.
    previousEntry?.savedStateHandle?.set(SOURCE_RATING_SAVED_KEY, true)
    controller.navigateUp()
}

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

private fun navigateToAlertsSettings(controller: NavHostController) {
    controller.navigate(ScreenRoutes.AlertsSettings())
}

private fun navigateToDisplaySettings(controller: NavHostController) {
    controller.navigate(ScreenRoutes.DisplaySettings)
}

private fun navigateToFeedSettings(controller: NavHostController) {
    controller.navigate(ScreenRoutes.FeedSettings)
}

private fun navigateToWebNav(controller: NavHostController, title: String, url: String) {
    controller.navigate(ScreenRoutes.WebNav(title, url))
}

private fun navigateToSubscribe2(controller: NavHostController, trialEntryPoint: String) {
    controller.navigate(ScreenRoutes.Subscribe(trialEntryPoint))
}

/**
 * Placeholder handlers accept a value and do nothing, for callbacks this screen does not act on.
 */
private fun ignoreStringParam(value: String) {}

private fun ignoreStringArg(value: String) {}

private fun ignoreStringValue(value: String) {}

private fun ignoreLongValue(value: Long) {}

private fun ignoreIntValue(value: Int) {}

private fun ignoreAuthHandoffLink(value: AuthHandoffLink) {}

/**
 * Must match the key the previous screen reads from its saved state handle; a mismatch silently
 * drops the saved signal.
 */
private const val SOURCE_RATING_SAVED_KEY = "sourceRatingSaved"
