/*
 * Immutable plan record with string dates, a renewal flag and an optional management URL beside
 * its text.
 */
package com.rennomex.subscription.domain

data class SubscriptionPlan(
    val plan: String,
    val source: String,
    val purchaseSource: String,
    val purchaseDate: String,
    val endDate: String,
    val willRenew: Boolean,
    val managementUrl: String?,
    val managementText: String
)
