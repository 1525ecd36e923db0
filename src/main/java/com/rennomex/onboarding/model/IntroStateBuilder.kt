/*
 * Builds the intro screen state from a prepared landing and an optional redeemed code, or returns
 * null when no landing exists.
 */
package com.rennomex.onboarding.model

import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider

internal fun IntroStateBuilder(
    landing: LandingScreenContentProvider.PreparedLanding?,
    redeemedCode: String?,
): OnboardingIntroUiState? {
    val prepared = landing ?: return null
    return OnboardingIntroUiState(
        content = prepared.content,
        redeemedCode = redeemedCode,
    )
}
