/*
 * Defines onboarding screens filled with placeholder inputs, along with the previews that render
 * them. The content composables give each screen no-op callbacks, null view models, or fixed UI
 * state built from createInterest and Edition values. Each preview function wraps a call to
 * OnboardingProvider in GroundKmpAppTheme and renders the returned entry, so the theme is in place
 * before any screen draws.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.onboarding.OnboardingEditionCompose
import com.rennomex.multiplatform.ui.compose.screens.OnboardingEditionsScreen
import com.rennomex.multiplatform.ui.compose.screens.OnboardingInterestsScreen
import com.rennomex.multiplatform.ui.compose.screens.OnboardingLandingContent
import com.rennomex.multiplatform.ui.compose.screens.OnboardingSignInScreen
import com.rennomex.multiplatform.ui.compose.screens.OnboardingSignUpScreen
import com.rennomex.multiplatform.ui.domain.Edition
import com.rennomex.multiplatform.ui.extensions.createInterest
import com.rennomex.multiplatform.ui.viewmodel.UiStateOnboarding
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun signInContent() {
    // Both view models are passed as null, so the screen is built without any backing view model.
    OnboardingSignInScreen(
        viewModel = null,
        trackingViewModel = null
    )
}

@Composable
fun editionContent() {
    OnboardingEditionCompose(
        "",
        "Edition",
        "Description",
        true
    )
}

@Composable
fun landingContent() {
    // Every login and sign-up callback is an empty lambda, so taps in the preview do nothing.
    OnboardingLandingContent(
        onLoginWithFacebook = { },
        onLoginWithApple = { },
        onLoginWithGoogle = { },
        onEmailSignIn = { },
        onSignUp = { },
    )
}

@Composable
fun interestsContent() {
    // Five interests are already selected, while the available list holds one more that is copied
    // with follow set to true, so both the selected and followed states appear.
    OnboardingInterestsScreen(
        UiStateOnboarding.Interests(
            selectedInterests = listOf(
                createInterest(1),
                createInterest(2),
                createInterest(3),
                createInterest(4),
                createInterest(5),
            ),
            interests = listOf(
                createInterest(6).copy(follow = true)
            )
        )
    )
}

@Composable
fun editionsContent() {
    OnboardingEditionsScreen(
        UiStateOnboarding.Editions(
            editions = listOf(
                Edition("1", "Edition 1", "Description 1", ""),
                Edition("2", "Edition 2", "Description 2 ", ""),
                Edition("3", "Edition 3", "Description 3", ""),
            ),
            selectedEdition = Edition("2", "Edition 2", "Description 2 ", ""),
        )
    )
}

@Composable
fun signUpContent() {
    OnboardingSignUpScreen(
        viewModel = null,
        trackingViewModel = null
    )
}

@Composable @Preview
fun OnboardingLandingContentPreview() {
    GroundKmpAppTheme {
        OnboardingProvider.landing().render()
    }
}

@Composable @Preview
fun OnboardingLoginComposePreview() {
    GroundKmpAppTheme {
        OnboardingProvider.signIn().render()
    }
}

@Composable @Preview
fun OnboardingSignUpComposePreview() {
    GroundKmpAppTheme {
        OnboardingProvider.signUp().render()
    }
}

@Composable @Preview
fun OnboardingEditionsComposePreview() {
    GroundKmpAppTheme {
        OnboardingProvider.editions().render()
    }
}

@Composable @Preview
fun OnboardingInterestsComposePreview() {
    GroundKmpAppTheme {
        OnboardingProvider.interests().render()
    }
}

@Composable @Preview
fun OnboardingEditionPreview() {
    GroundKmpAppTheme {
        OnboardingProvider.editions().render()
    }
}
