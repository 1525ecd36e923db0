/*
 * Holds one purchase event for logging, with constants for the property name and the trial,
 * purchase and paid-trial kinds.
 */
package com.rennomex.multiplatform.repository.logger

data class FacebookPurchaseEvent(
    val orderId: String? = null, val productId: String,
    val price: Double, val currencyCode: String? = null
) {
    companion object {
        const val EVENT_PROPERTY = "purchaseEvent"
        const val TRIAL = "trial"
        const val PURCHASE = "purchase"
        const val PAID_TRIAL = "paidtrial"
    }
}
