/*
 * Wraps a single text string in a data class.
 */
package com.rennomex.multiplatform.ui.domain.subscription

data class SubscriptionCancelWay(
    val text: String,
)
