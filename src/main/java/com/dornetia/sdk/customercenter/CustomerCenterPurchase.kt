/*
 * Holds one purchase shown in the Customer Center: its product, store, granted entitlements and,
 * when known, its subscription or one-time transaction.
 */
package com.dornetia.sdk.customercenter

import com.dornetia.sdk.models.customer.NonSubscriptionTransaction
import com.dornetia.sdk.models.customer.SubscriptionTransaction
import com.dornetia.sdk.models.entitlements.Entitlement
import com.dornetia.sdk.models.product.Store

data class CustomerCenterPurchase(
    val productId: String?,
    val store: Store,
    val entitlements: Set<Entitlement>,
    val subscription: SubscriptionTransaction? = null,
    val nonSubscription: NonSubscriptionTransaction? = null,
)
