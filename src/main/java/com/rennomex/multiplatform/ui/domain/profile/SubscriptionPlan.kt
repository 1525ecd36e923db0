/*
 * Holds one subscription plan's purchase, renewal, store and upgrade or cancel details as an
 * immutable record that kotlinx.serialization can encode and decode.
 */
package com.rennomex.multiplatform.ui.domain.profile

import kotlinx.serialization.Serializable

/**
 * When decoding, the last four properties may be missing and then take their declared defaults, so
 * isActive becomes true; the other properties, nullable ones included, are required under the
 * default settings.
 */
@Serializable
data class SubscriptionPlan(
    val id: String,
    val productId: String?,
    val plan: String,
    val source: String,
    val purchaseSource: String,
    val purchaseDate: String,
    val endDate: String,
    val willRenew: Boolean,
    val managementUrl: String?,
    val managementText: String?,
    val type: String,
    val canUpgrade: Boolean,
    val canCancel: Boolean,
    val canCancelWeb: Boolean,
    val buttonText: String?,
    val storeId: String,
    val discountProduct: String? = null,
    val discountOfferCode: String? = null,
    val planId: String = "",
    val isActive: Boolean = true
)
