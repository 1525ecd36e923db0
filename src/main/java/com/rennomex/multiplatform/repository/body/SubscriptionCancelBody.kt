/*
 * Carries subscription cancellation details as a serializable body in which all four fields may be
 * null.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionCancelBody(
    val reason: String?,
    val stripeReason: String?,
    val comment: String?,
    val planId: String?
)
