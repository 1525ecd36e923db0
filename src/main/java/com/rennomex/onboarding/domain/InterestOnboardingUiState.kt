/*
 * Models the interest onboarding screen as one of four states: loading, error, empty, or content
 * holding all interests and the followed ones.
 */
package com.rennomex.onboarding.domain

import com.rennomex.multiplatform.ui.domain.Interest

sealed class InterestOnboardingUiState {
    object Loading : InterestOnboardingUiState()
    object Error : InterestOnboardingUiState()
    object Empty : InterestOnboardingUiState()
    data class Content(
        val interests: List<Interest>,
        val followedInterests: List<Interest>
    ) : InterestOnboardingUiState()
}
