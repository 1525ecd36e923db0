/*
 * Carries onboarding options as one immutable value; every flag starts false and url starts null.
 */
package com.rennomex.multiplatform.ui.parameters

import kotlinx.serialization.Serializable

/**
 * Serializable lets kotlinx.serialization encode it, and fields missing on decoding take their
 * defaults.
 */
@Serializable
data class OnboardingParams(
    val showIntro: Boolean = false,
    val fromGuestUser: Boolean = false,
    val showMain: Boolean = false,
    val signUp: Boolean = false,
    val freeTrial: Boolean = false,
    val register: Boolean = false,
    val subscription: Boolean = false,
    val url: String? = null,
    val showPostPurchaseSurveyAfterRegistration: Boolean = false,
)
