/*
 * Serializable subscription cancellation payload: cancellation method, survey entries and
 * discounts, each null when the input omits it.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionCancelFlowDTO(
    val cancellation: CancellationMethodDTO? = null,
    val cancellationSurvey: List<CancellationSurveyDTO>? = null,
    val availableDiscounts: List<DiscountsDTO>? = null,
)
