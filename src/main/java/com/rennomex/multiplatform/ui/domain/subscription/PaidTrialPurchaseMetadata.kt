/*
 * Records the product, price and currency of a paid trial; orderId may be null.
 */
package com.rennomex.multiplatform.ui.domain.subscription

data class PaidTrialPurchaseMetadata(
    val productId: String,
    val orderId: String?,
    val price: Double,
    val currencyCode: String,
)
