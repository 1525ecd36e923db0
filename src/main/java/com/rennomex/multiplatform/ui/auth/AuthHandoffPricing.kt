/*
 * Pricing tier and optional storefront country code carried into an auth handoff.
 */
package com.rennomex.multiplatform.ui.auth

import com.rennomex.multiplatform.ui.subscription.PremiumPricingTier

data class AuthHandoffPricing(
    val tier: PremiumPricingTier,
    val storeFrontCountryCode: String?,
)
