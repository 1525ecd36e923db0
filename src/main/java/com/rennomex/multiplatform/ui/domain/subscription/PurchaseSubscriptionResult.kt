/*
 * Callers match on three outcomes: a new purchase, a downgrade, or an error.
 */
package com.rennomex.multiplatform.ui.domain.subscription

/**
 * Result of a subscription purchase.
 */
sealed class PurchaseSubscriptionResult {

    data class PurchaseSuccess(
        val subscription: SubscriptionType,
        val offerCodeUsed: Boolean,
    ) : PurchaseSubscriptionResult()

    /**
     * Holds the same fields as PurchaseSuccess, so only the subclass tells a downgrade apart.
     */
    data class DowngradeSuccess(
        val subscription: SubscriptionType,
        val offerCodeUsed: Boolean,
    ) : PurchaseSubscriptionResult()

    /**
     * productId, plan and freq default to empty strings, so callers may omit them.
     */
    data class PurchaseError(
        val code: Int,
        val description: String,
        val userCanceled: Boolean,
        val productId: String = "",
        val plan: String = "",
        val freq: String = "",
    ) : PurchaseSubscriptionResult()
}
