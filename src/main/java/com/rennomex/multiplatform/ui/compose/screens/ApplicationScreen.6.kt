package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.viewmodel.SourceScreenRequest
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AnimatedContentScope.SourceDestination(
    controller: NavHostController,
    onShareUrl: (String) -> Unit,
    parentEntry: NavBackStackEntry,
) {
    val routeData = parentEntry.toRoute<ScreenRoutes.Source>()
    SourceScreen(
        viewModel = koinViewModel(viewModelStoreOwner = parentEntry),
        request = SourceScreenRequest(
            articleId = routeData.articleId,
            sourceId = routeData.sourceId,
            sortOder = SortOder.entries.find { it.name == routeData.sortOder } ?: SortOder.UNKNOWN,
            filterNames = routeData.filterNames,
            sourceType = routeData.sourceType,
            broadcast = routeData.broadcast,
        ),
        isEmbedded = false,
        onBack = { controller.navigateUp() },
        onWeb = { controller.navigate(ScreenRoutes.WebNav(it.url, it.name)) },
        onSubscribe = { controller.navigate(ScreenRoutes.Subscribe(it)) },
        onShare = { onShareUrl(it.shareUrl) },
        onSourceClick = {},
        onSourceChanged = { _, _ -> controller.navigateUp() },
    )
}

@Composable
fun AnimatedContentScope.SurveyDestination(
    navController: NavHostController,
    parentEntry: NavBackStackEntry,
) {
    SurveyScreen(
        viewModel = koinViewModel(viewModelStoreOwner = parentEntry),
        onForYouFocus = { navController.navigateToHome() },
        onHome = { navController.navigateToHome() },
        onLinkClick = {})
}

// Returns to the home screen, or opens it when it is not on the back stack.
private fun NavHostController.navigateToHome() {
    // Pops back to the existing home entry and keeps it, so home's own state is reused; returns
    // false when no home entry is on the stack.
    val popped = popBackStack<ScreenRoutes.HomeScreen>(inclusive = false)
    // Only reached when home is absent: the survey entry is removed as well, so going back from
    // home cannot reopen the survey, and single top stops a second home copy.
    if (!popped) navigate(ScreenRoutes.HomeScreen) { configurePopUpToSurvey() }
}

private fun NavOptionsBuilder.configurePopUpToSurvey() {
    popUpTo<ScreenRoutes.Survey> { inclusive = true }
    launchSingleTop = true
}

@Composable
fun AnimatedContentScope.RedeemDestination(
    controller: NavHostController,
    parentEntry: NavBackStackEntry,
) {
    RedeemScreen(
        viewModel = koinViewModel(viewModelStoreOwner = parentEntry),
        onBack = { controller.navigateUp() },
        onTermsAndConditionsClick = { key, tag -> controller.navigate(ScreenRoutes.WebNav(key, tag)) },
        onAffiliateLinkClick = { url, title -> controller.navigate(ScreenRoutes.WebNav(url, title)) }
    )
}

@Composable
fun AnimatedContentScope.MyTopicsDestination(
    controller: NavHostController,
    back: NavBackStackEntry,
) {
    MyTopicsScreen(
        viewModel = koinViewModel(viewModelStoreOwner = back),
        onBack = { controller.navigateUp() },
        onConfirm = {
            controller.navigateUp()
            controller.navigate(ScreenRoutes.ForYouOnboarding)
        },
        onAddOtherTopic = {},
        onInterestClick = {
            controller.navigate(ScreenRoutes.NewsNav.Interest(it))
        }
    )
}
