/*
 * Immutable pair of an id and a price, both strings.
 */
package com.rennomex.multiplatform.ui.domain.subscription

data class SubscriptionPromotion(
    val id: String,
    val price: String,
)
