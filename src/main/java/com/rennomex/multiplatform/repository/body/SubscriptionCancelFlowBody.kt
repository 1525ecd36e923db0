/*
 * Serializable request body carrying a store, a user plan id and optional discounts.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionCancelFlowBody(
    val store: String?,
    val userPlanId: String?,
    val discounts: List<String>? = null
)
