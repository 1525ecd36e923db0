/*
 * Forwards the offer's monthly type and the offer itself to an optional selection callback when
 * invoked; a null callback makes the call do nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

internal class MonthlyTypeSelection(private val onSelect: ((SubscriptionType, SubscriptionOffer) -> Unit)?, private val offer: SubscriptionOffer) {
    suspend operator fun invoke() {
        onSelect?.invoke(offer.monthlyType,offer)
    }
}
