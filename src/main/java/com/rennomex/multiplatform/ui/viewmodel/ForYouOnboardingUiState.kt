package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.domain.Interest
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * Represents the UI state of For You onboarding screen.
 *
 * [Loading] The initial state when the data is being fetched. [Empty] The state when there is no data to display. [Error] The state
 * when an error has occurred. [Content] The state when the interests data has been successfully loaded.
 *
 */
sealed class ForYouOnboardingUiState {
    object Loading : ForYouOnboardingUiState()

    object Empty : ForYouOnboardingUiState()

    /**
     * Carries the configuration alongside the placeholder and texts so the error screen can render
     * with it without reloading.
     */
    data class Error(
        val placeholder: DrawableResource,
        val text: StringResource,
        val subtext: StringResource,
        val configuration: Configuration,
    ) : ForYouOnboardingUiState()

    /**
     * followedInterests is kept as a separate list from interests; nothing here requires it to be
     * a subset, so callers should not assume one.
     */
    data class Content(
        val interests: List<Interest>,
        val followedInterests: List<Interest>,
    ) : ForYouOnboardingUiState()
}
