package com.rennomex.onboarding.model

import com.rennomex.multiplatform.ui.onboarding.LandingScreenContent

/**
 * UI state for the onboarding intro screen.
 */
data class OnboardingIntroUiState(
    val content: LandingScreenContent?,
    val redeemedCode: String?,
)
