/*
 * Bundles five strings with a useFreeTrial flag that is false unless given.
 */
package com.rennomex.multiplatform.ui.domain.subscription

data class SubscriptionRequired(
    val title: String,
    val text: String,
    val action: String,
    val cancel: String,
    val tier: String,
    val useFreeTrial: Boolean = false,
)
