/*
 * Holds monthly and yearly prices as display strings, alongside a type label and its
 * SubscriptionType.
 */
package com.rennomex.multiplatform.ui.domain.profile

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

data class SubscriptionPrice(
    val priceMonth: String,
    val priceYear: String,
    val type: String,
    val subscription: SubscriptionType,
)
