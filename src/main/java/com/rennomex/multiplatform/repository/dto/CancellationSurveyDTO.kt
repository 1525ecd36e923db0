package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One answer of the cancellation survey, with the reason sent to the payment provider.
 */
@Serializable
data class CancellationSurveyDTO(
    val reason: String? = null,
    val stripeReason: String? = null,
)
