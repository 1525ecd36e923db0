/*
 * Pairs a price with its currency, both as strings, serializable through kotlinx.serialization.
 */
package com.rennomex.multiplatform.ui.domain.subscription

import kotlinx.serialization.Serializable

@Serializable
data class StorePrice(
    val price: String,
    val currency: String,
)
