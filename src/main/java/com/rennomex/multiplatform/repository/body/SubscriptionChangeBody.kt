/*
 * Serializable request body pairing an offer code with a getToast string.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionChangeBody(
    val offerCode: String?,
    val getToast: String?
)
