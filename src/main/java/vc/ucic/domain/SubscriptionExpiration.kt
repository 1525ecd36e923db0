/*
 * Bundles two string fields and a renewal flag into one immutable value.
 */
package vc.ucic.domain

data class SubscriptionExpiration(
    val joined: String,
    val date: String,
    val willRenew: Boolean,
)
