/*
 * Pairs a subscription type string with a mutable selected flag, false by default.
 */
package com.rennomex.subscription.domain

data class SubscriptionOption(
    val type: String,
    var selected: Boolean = false
)
