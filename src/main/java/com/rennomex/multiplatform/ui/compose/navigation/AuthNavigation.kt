/*
 * Builds the nested authentication navigation graph, which has an onboarding landing destination
 * and a free-trial destination. Each destination gets a Koin view model scoped to its own back
 * stack entry and turns screen callbacks into calls on the root controller. The landing screen
 * stays behind a splash until its injected content provider is prepared. Exits lead to survey,
 * home, close, web or redeem routes, and most of them remove the auth graph or the trial entry
 * from the back stack with an inclusive `popUpTo`.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navigation
import androidx.navigation.toRoute
import androidx.navigation.compose.composable
import com.rennomex.multiplatform.ui.compose.screens.FreeTrialRoute
import com.rennomex.multiplatform.ui.compose.screens.OnboardingScreen
import com.rennomex.multiplatform.ui.compose.screens.SplashContent
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel
import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.faq
import obdebex.ground_multiplatform.generated.resources.settings_help_link
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

internal fun NavGraphBuilder.authNavGraph(
    rootNavController: NavHostController,
    openSupport: () -> Unit,
) {
    // The start destination uses the route class's default arguments, so entering through
    // `AuthNav` opens the landing screen with those defaults.
    val landingScreenRoute = ScreenRoutes.OnboardingLandingScreen()
    navigation<ScreenRoutes.AuthNav>(startDestination = landingScreenRoute) {
        // `this` is the nested graph's builder, so both destinations are registered inside
        // `AuthNav` and not in the outer graph.
        registerAuthDestinations(rootNavController, openSupport, this)
    }
}

/**
 * Destinations are added to `builder`, not to the receiver; callers pass the nested builder for
 * both.
 */
private fun NavGraphBuilder.registerAuthDestinations(
    rootNavController: NavHostController,
    openSupport: () -> Unit,
    builder: NavGraphBuilder
) {

    // Inside each `composable` lambda the receiver is an `AnimatedContentScope`, and it is passed
    // on both as the receiver and as `scope`.
    builder.composable<ScreenRoutes.OnboardingLandingScreen> { entry ->
        onboardingLandingDestination(rootNavController, openSupport, this, entry)
    }

    builder.composable<ScreenRoutes.TrialScreen> { entry ->
        trialScreenDestination(rootNavController, this, entry)
    }
}

@Composable
private fun AnimatedContentScope.onboardingLandingDestination(
    rootNavController: NavHostController,
    openSupport: () -> Unit,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) {
    OnboardingEntry(provider = koinInject<LandingScreenContentProvider>()) {


        OnboardingLandingContent(
            entry = entry,
            rootNavController = rootNavController,
            openSupport = openSupport,
        )
    }
}

// Shows the splash screen until the landing content provider is prepared.
@Composable
fun OnboardingEntry(
    provider: LandingScreenContentProvider,
    content: @Composable () -> Unit
) {
    // Keyed on `provider`, so a different provider instance starts a fresh flag. The flag starts
    // from `isPrepared()`, so a provider that is already prepared skips the splash.
    val isPrepared = remember(provider) { mutableStateOf(provider.isPrepared()) }

    if (isPrepared.isStateTrue()) {
        content()
    } else {
        SplashContent()

        // Runs once per provider while the splash branch is composed. The flag is set only after
        // `prepare()` returns, and the recomposition that follows shows `content()` and drops this
        // effect.
        LaunchedEffect(provider) {
            provider.prepare()
            isPrepared.setStateValue(true)
        }
    }
}

internal fun MutableState<Boolean>.isStateTrue(): Boolean {
    return value
}

internal fun MutableState<Boolean>.setStateValue(value: Boolean) {
    this.value = value
}

@Composable
private fun OnboardingLandingContent(
    entry: NavBackStackEntry,
    rootNavController: NavHostController,
    openSupport: () -> Unit,
) {

    // Scoping to `entry` keeps one view model for the life of this back stack entry instead of one
    // per recomposition.
    val onboardingViewModel = koinViewModel<OnboardingNewViewModel>(
        viewModelStoreOwner = entry,
    )

    // The route's arguments, such as `showMain`, are decoded from the entry and captured by the
    // callbacks below.
    val landingRoute = entry.toRoute<ScreenRoutes.OnboardingLandingScreen>()
    val uriHandler = LocalUriHandler.current
    // Resources are read here during composition because the click callbacks run outside
    // composition, where `stringResource` can't be called.
    val settingsHelpLink = stringResource(Res.string.settings_help_link)
    val faqTitle = stringResource(Res.string.faq)

    // Terms and privacy links open the in-app `WebNav` route. Identity-provider terms go to the
    // platform `UriHandler`, which ignores the title.
    OnboardingScreen(
        model = onboardingViewModel,
        onFinish = {
            onLandingFinished(landingRoute, rootNavController, onboardingViewModel)
        },
        onTermsClick = { url: String, title: String ->
            navigateToWebLink(rootNavController, url, title)
        },
        onPrivacyClick = { url: String, title: String ->
            navigateToWebHelp(rootNavController, url, title)
        },
        onIdpTermsClick = { url, title ->
            openUriLink(uriHandler, url, title)
        },
        onTrialEnd = {
            onLandingClose(landingRoute, rootNavController)
        },
        onTrial = {
            navigateToTrialScreen(rootNavController)
        },
        onSupportClick = openSupport,
        onForgotPasswordClick = { url ->
            navigateToWebWithFallback(
                rootNavController = rootNavController,
                defaultTitle = faqTitle,
                fallbackUrl = settingsHelpLink,
                url = url
            )
        },
        onExternalLinkClick = { code -> navigateToRedeem(rootNavController, code) },
    )
}

/**
 * The outcome depends on `showMain` first, then on the view model's survey flag. With `showMain =
 * false` the controller just goes up; otherwise the survey or home route is shown.
 */
private fun onLandingFinished(
    landingRoute: ScreenRoutes.OnboardingLandingScreen,
    rootNavController: NavHostController,
    onboardingViewModel: OnboardingNewViewModel
) {
    if (!landingRoute.showMain) {
        rootNavController.navigateUp()
    } else if (onboardingViewModel.showPostPurchaseSurveyAfterRegistration) {
        rootNavController.navigate(
            ScreenRoutes.Survey(
                trigger = "postPurchase",
                surveySource = "Onboarding"
            )
        ) {
            // Removing `AuthNav` inclusively takes the whole auth graph off the back stack, so
            // back from the survey doesn't return to onboarding.
            popUpToAuthNav()
        }
    } else {
        navigateToHome(rootNavController)
    }
}

private fun NavOptionsBuilder.popUpToAuthNav() {
    // Inclusive, so the `AuthNav` graph entry itself is removed along with everything above it.
    popUpTo<ScreenRoutes.AuthNav> { popUpToAuthNavInclusive() }
}

private fun PopUpToBuilder.popUpToAuthNavInclusive() {
    inclusive = true
}

private fun navigateToWebLink(
    rootNavController: NavHostController,
    url: String,
    title: String
) {
    rootNavController.navigate(
        ScreenRoutes.WebNav(
            url = url,
            title = title
        )
    )
}

private fun navigateToWebHelp(
    rootNavController: NavHostController,
    url: String,
    title: String
) {
    rootNavController.navigate(
        ScreenRoutes.WebNav(
            url = url,
            title = title
        )
    )
}

private fun openUriLink(
    uriHandler: UriHandler,
    url: String,
    title: String
) {
    uriHandler.openUri(url)
}

/**
 * Going up needs an entry beneath. If landing was opened with `showMain = false` but is the only
 * entry, the `Close` route is used instead of `navigateUp`.
 */
private fun onLandingClose(
    landingRoute: ScreenRoutes.OnboardingLandingScreen,
    rootNavController: NavHostController
) {
    if (!landingRoute.showMain && rootNavController.previousBackStackEntry != null) {
        rootNavController.navigateUp()
    } else {
        rootNavController.navigate(ScreenRoutes.Close)
    }
}

private fun navigateToTrialScreen(rootNavController: NavHostController) {
    // The landing entry is popped inclusively, so the trial screen replaces it, and back from the
    // trial doesn't show this landing instance.
    rootNavController.navigate(ScreenRoutes.TrialScreen(userExistedBeforeFreeTrial = true)) {
        popUpToOnboardingLanding()
    }
}

private fun NavOptionsBuilder.popUpToOnboardingLanding() {
    popUpTo<ScreenRoutes.OnboardingLandingScreen> { popUpToOnboardingLandingInclusive() }
}

private fun PopUpToBuilder.popUpToOnboardingLandingInclusive() {
    inclusive = true
}

/**
 * A blank `url` (empty or only whitespace) is replaced by the settings help link, and the title is
 * always the FAQ string. For example, `""` opens `settingsHelpLink`.
 */
private fun navigateToWebWithFallback(
    rootNavController: NavHostController,
    defaultTitle: String,
    fallbackUrl: String,
    url: String
) {
    rootNavController.navigate(
        ScreenRoutes.WebNav(
            url = url.ifBlank { fallbackUrl },
            title = defaultTitle
        )
    )
}

private fun navigateToRedeem(rootNavController: NavHostController, code: String) {
    rootNavController.navigate(
        ScreenRoutes.Redeem(code)
    )
}

@Composable
private fun AnimatedContentScope.trialScreenDestination(
    rootNavController: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) {
    // Scoped to the trial entry, so the view model is kept while this entry stays on the back
    // stack.
    val freeTrialViewModel = koinViewModel<FreeTrialViewModel>(
        viewModelStoreOwner = entry,
    )

    // `onFinished` and `onClose` branch on the flags they receive, while `onDismiss` only goes up.
    FreeTrialRoute(
        model = freeTrialViewModel,
        onFinished = { isNewUser, goBackToLanding, showPostPurchaseSurvey ->
            onTrialResult(
                rootNavController,
                isNewUser,
                goBackToLanding,
                showPostPurchaseSurvey
            )
        },
        onClose = { isNewUser, showPostPurchaseSurvey ->
            onFreeTrialDismissed(rootNavController, isNewUser, showPostPurchaseSurvey)
        },
        onDismiss = {
            rootNavController.navigateUp()
        }
    )
}

/**
 * The order of checks matters. `goBackToLanding` wins over the survey flag: with both true, a new
 * landing is pushed and the survey flag is only forwarded as a route argument. The survey comes
 * next, then `isNewUser`, and plain `navigateUp` is last.
 */
private fun onTrialResult(
    rootNavController: NavHostController,
    isNewUser: Boolean,
    goBackToLanding: Boolean,
    showPostPurchaseSurvey: Boolean
) {
    if (goBackToLanding) {
        // The trial entry is popped inclusively, so this new landing instance with `showMain =
        // true` takes its place.
        rootNavController.navigate(
            ScreenRoutes.OnboardingLandingScreen(
                showMain = true,
                showPostPurchaseSurveyAfterRegistration = showPostPurchaseSurvey,
                hideSkipButton = false,
                userExistedBeforeOnboarding = true,
                fromTrial = true,
            )
        ) {
            popUpToTrialFromLanding()
        }
    } else if (showPostPurchaseSurvey) {
        rootNavController.navigate(
            ScreenRoutes.Survey(
                trigger = "postPurchase",
                surveySource = "FreeTrial"
            )
        ) {
            popUpToTrialFromSurvey()
        }
    } else if (isNewUser) {
        navigateToHome(rootNavController)
    } else {
        // An existing user with no survey and no return to landing simply goes back to the screen
        // beneath the trial.
        rootNavController.navigateUp()
    }
}

private fun NavOptionsBuilder.popUpToTrialFromLanding() {
    popUpTo<ScreenRoutes.TrialScreen> { popUpToTrialInclusive() }
}

private fun PopUpToBuilder.popUpToTrialInclusive() {
    inclusive = true
}

private fun NavOptionsBuilder.popUpToTrialFromSurvey() {
    popUpTo<ScreenRoutes.TrialScreen> { popUpToTrialInclusive() }
}

/**
 * The same order as `onTrialResult`, without the return-to-landing case.
 */
private fun onFreeTrialDismissed(rootNavController: NavHostController, isNewUser: Boolean, showPostPurchaseSurvey: Boolean) {
    if (showPostPurchaseSurvey){
        rootNavController.navigate(
            ScreenRoutes.Survey(
                trigger = "postPurchase",
                surveySource = "FreeTrial"
            )
        ) {
            popUpToTrialFromDismiss()
        }
    } else if (isNewUser) {
        navigateToHome(rootNavController)
    } else {
        rootNavController.navigateUp()
    }
}

private fun NavOptionsBuilder.popUpToTrialFromDismiss() {
    popUpTo<ScreenRoutes.TrialScreen> { popUpToTrialInclusive() }
}

/**
 * This tries to reuse an existing home entry first. `popBackStack` with `inclusive = false`
 * removes everything above `HomeScreen` and returns true only if a home entry was on the stack.
 */
private fun navigateToHome(rootNavController: NavHostController) {
    val returnedToHome = rootNavController.popBackStack(
        route = ScreenRoutes.HomeScreen::class,
        inclusive = false,
        saveState = false
    )
    // If no home entry was found, for example when the app started at the auth graph, home is
    // pushed and the auth graph is cleared beneath it.
    if (!returnedToHome) {
        rootNavController.navigate(ScreenRoutes.HomeScreen) {
            popUpToAuthNavSingleTop()
        }
    }
}

private fun NavOptionsBuilder.popUpToAuthNavSingleTop() {
    popUpTo<ScreenRoutes.AuthNav> { popUpToAuthNavInclusiveLaunch() }
    // `launchSingleTop` stops a second home entry from being pushed when home is already on top.
    launchSingleTop = true
}

private fun PopUpToBuilder.popUpToAuthNavInclusiveLaunch() {
    inclusive = true
}
