/*
 * Holds monthly and yearly price strings with a type label and its SubscriptionType.
 */
package com.rennomex.subscription.domain

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

data class SubscriptionPrice(
    val priceMonth: String,
    val priceYear: String,
    val type: String,
    val subscription: SubscriptionType
)
