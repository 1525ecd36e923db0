/*
 * Serializable pair of strings giving a subscription end and its status.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class RedeemDTO(
    val subscribedUntil: String,
    val subscriptionStatus: String
)
