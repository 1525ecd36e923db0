package com.rennomex.subscription.domain

import com.rennomex.core.preferences.items.SubscriptionType
import com.revenuecat.purchases.PurchasesError

/**
 * Outcome of a subscription purchase; callers must handle success, error and downgrade cases.
 */
sealed class PurchaseSubscriptionResult {
    data class PurchaseSuccess(val subscription: SubscriptionType) : PurchaseSubscriptionResult()

    /**
     * @property userCanceled true when the purchase ended because the user canceled it.
     */
    data class PurchaseError(val error: PurchasesError, val userCanceled: Boolean) :
        PurchaseSubscriptionResult()

    /**
     * Returned when the user moves to a lower subscription tier instead of purchasing.
     */
    data class DowngradeSuccess(val subscription: SubscriptionType) : PurchaseSubscriptionResult()
}
