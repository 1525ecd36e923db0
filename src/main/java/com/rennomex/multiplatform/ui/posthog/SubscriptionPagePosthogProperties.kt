/*
 * Holds the page type, entry point and optional offer details that the page tracker logs.
 */
package com.rennomex.multiplatform.ui.posthog

data class SubscriptionPagePosthogProperties(
    val pageType: String,
    val entryPoint: String,
    val offerId: String? = null,
    val price: Double? = null,
    val isTrial: Boolean? = null
)
