package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Every onboarding preview wraps its screen in GroundKmpAppTheme, so the provider's render() call
 * picks up the app's colours and typography instead of the defaults.
 */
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

/**
 * This renders the same OnboardingProvider.editions() screen as OnboardingEditionsComposePreview.
 */
@Composable @Preview
fun OnboardingEditionPreview() {
    GroundKmpAppTheme {
        OnboardingProvider.editions().render()
    }
}
