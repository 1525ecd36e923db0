package com.rennomex.home.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Represents the different UI states of the For You onboarding.
 */
sealed class ForYouOnboardingUiState {

    object Loading : ForYouOnboardingUiState()

    /**
     * Followed interests are kept separately from the full list of interests.
     */
    data class Content(
        val interests: List<Interest>,
        val followedInterests: List<Interest>,
    ) : ForYouOnboardingUiState()

    /**
     * Empty and Error are distinct states from Content with an empty list.
     */
    object Empty : ForYouOnboardingUiState()

    object Error : ForYouOnboardingUiState()
}
