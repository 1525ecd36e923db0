/*
 * Serializable body that holds the onboarding status as a plain string.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingBody(
    val onboardingStatus: String
)
