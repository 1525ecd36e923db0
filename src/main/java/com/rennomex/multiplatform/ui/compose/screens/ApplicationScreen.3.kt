package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import coil3.ImageLoader
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.BiasViewModel
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationChangeActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.MigrationPaywallViewModel
import com.rennomex.multiplatform.ui.viewmodel.SplashViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

fun doNothing() {}

fun ignore() {}

fun skip() {}

fun ignoreText(text: String) {}

fun ignoreValue(value: String) {}

fun skipText(text: String) {}

fun ignoreIndex(index: Int) {}

/**
 * navigateUp, navigateBack and goBack all pop one level in the same way, so any of them can serve
 * as a back callback.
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

@Composable
fun SplashContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    // The splash view model is scoped to this back stack entry, so it is cleared once splash is
    // popped inclusively by either exit below.
    SplashScreen(
        koinViewModel<SplashViewModel>(viewModelStoreOwner = backStack),
        { navigateToOnboarding(controller) },
        { navigateToHome(controller) },
        controller::navigate,
    )
}

fun navigateToOnboarding(controller: NavHostController) {
    controller.navigate(ScreenRoutes.AuthNav) { configureAuthNavOptions(this) }
}

// Removes the splash screen from the back stack when leaving it for auth.
fun configureAuthNavOptions(builder: NavOptionsBuilder) {
    builder.popUpTo<ScreenRoutes.SplashScreen> { popUpInclusiveForAuth(this) }
}

/**
 * Sets inclusive so the splash entry is popped too, not only the entries above it; back from auth
 * then exits instead of reopening splash.
 */
fun popUpInclusiveForAuth(builder: PopUpToBuilder) {
    builder.inclusive = true
}

fun navigateToHome(controller: NavHostController) {
    controller.navigate(ScreenRoutes.HomeScreen) { configureHomeNavOptions(this) }
}

// Removes the splash screen from the back stack when leaving it for home.
fun configureHomeNavOptions(builder: NavOptionsBuilder) {
    builder.popUpTo<ScreenRoutes.SplashScreen> { popUpInclusiveForHome(this) }
}

/**
 * Same inclusive pop as the auth path, so back from home never returns to the splash destination.
 */
fun popUpInclusiveForHome(builder: PopUpToBuilder) {
    builder.inclusive = true
}

/**
 * No pop options here, so the current destination stays on the back stack beneath the auth graph.
 */
fun navigateToAuth(controller: NavHostController) {
    controller.navigate(ScreenRoutes.AuthNav)
}

@Composable
fun MigrationContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    // Passes true to the theme for this destination only; the other destinations here use the
    // surrounding theme.
    GroundKmpAppTheme(true) {
        MigrationPaywallContent(backStack, controller)
    }
}

@Composable
fun MigrationPaywallContent(
    backStack: NavBackStackEntry,
    controller: NavHostController,
) {
    // Dismissing the paywall pops one level with navigateUp, returning to whatever opened it.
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
    // Runs again on every recomposition of this destination, not once per visit, so the action
    // should tolerate repeated calls.
    action()
}

/**
 * Every web helper in this file builds the same WebNav route from title and url, so they open the
 * same destination.
 */
fun openWebPage(
    controller: NavHostController,
    title: String,
    url: String,
) {
    controller.navigate(ScreenRoutes.WebNav(title, url))
}

fun openWebLink(
    controller: NavHostController,
    title: String,
    url: String,
) {
    controller.navigate(ScreenRoutes.WebNav(title, url))
}

@Composable
fun BiasContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    BiasScreen(
        koinViewModel<BiasViewModel>(viewModelStoreOwner = backStack),
        { title, url -> webNav(controller, title, url) },
        { title, url -> openBiasWebPage(controller, title, url) },
        { title, url -> openBiasWebLink(controller, title, url) },
        { onBiasBack(controller) },
    )
}

fun webNav(
    controller: NavHostController,
    title: String,
    url: String,
) {
    controller.navigate(ScreenRoutes.WebNav(title, url))
}

fun openBiasWebPage(
    controller: NavHostController,
    title: String,
    url: String,
) {
    controller.navigate(ScreenRoutes.WebNav(title, url))
}

fun openBiasWebLink(
    controller: NavHostController,
    title: String,
    url: String,
) {
    controller.navigate(ScreenRoutes.WebNav(title, url))
}

/**
 * Only the url reaches the subscribe route; the title parameter is accepted but not passed on.
 */
fun onSubscribeNav(
    controller: NavHostController,
    title: String,
    url: String,
) {
    controller.navigate(ScreenRoutes.Subscribe(url))
}

@Composable
fun FeedOrderContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    // Preferences come from Koin rather than the back stack, so they are not cleared with this
    // entry's view model.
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

/**
 * Has an empty body, so the feed order screen's auth user callback causes no navigation.
 */
fun onAuthUserClick(
    url: String,
    user: AuthUser,
) {}

@Composable
fun ForYouContent(
    controller: NavHostController,
    animated: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    // Only the view model is tied to this back stack entry; the logger, environment and image
    // loader are resolved from Koin and outlive it.
    ForYouOnboardingScreen(
        koinViewModel<ForYouOnboardingViewModel>(viewModelStoreOwner = backStack),
        koinInject<MultiplatformLogger>(),
        koinInject<MultiplatformEnvironment>(),
        koinInject<ImageLoader>(),
        { onForYouBack(controller) },
        { url, user -> onAuth(url, user) },
        { onPostClick() },
        { interest -> onInterestClick(interest) },
    )
}

fun onForYouBack(controller: NavHostController) {
    controller.navigateUp()
}

// Opens the web view only when both title and url are present.
fun openWebViewIfPresent(
    controller: NavHostController,
    title: String?,
    url: String?,
) {
    // Runs only when neither title nor url is null; if either is null the call is dropped without
    // navigating or reporting anything.
    safeLet(title, url) { safeTitle, safeUrl -> openWebView(controller, safeTitle, safeUrl) }
}

fun openWebView(
    controller: NavHostController,
    title: String,
    url: String,
) {
    controller.navigate(ScreenRoutes.WebNav(title, url))
}
