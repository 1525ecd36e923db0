/*
 * Builds page info from a paywall; trial status prefers the primary product and falls back to the
 * paywall's own flag when no product is given.
 */
package com.rennomex.multiplatform.ui.dornetia

import com.dornetia.sdk.paywall.presentation.PaywallInfo
import com.dornetia.sdk.store.abstractions.product.StoreProduct

fun PaywallInfo.toSubscriptionPageInfo(
    primaryProduct: StoreProduct?,
): DornetiaPageInfo = DornetiaPageInfo(
    screen = name,
    offerId = identifier,
    price = primaryProduct?.price?.toDouble(),
    isTrial = primaryProduct?.hasFreeTrial ?: isFreeTrialAvailable,
)
