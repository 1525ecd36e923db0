// Stand-in for the Dornetia paywall SDK's placements (not served); see Dornetia.kt. No paywall
// can be loaded, so registering a placement reports an error to its handler, shows nothing, and
// never runs the gated feature.
package com.dornetia.sdk.paywall.presentation

import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallResult
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallSkippedReason

/** What the SDK knows of a paywall it showed. */
data class PaywallInfo(
    val identifier: String,
    val name: String,
    val productIds: List<String>,
    val isFreeTrialAvailable: Boolean,
)

class PaywallPresentationHandler {
    internal var dismissHandler: ((PaywallInfo, PaywallResult) -> Unit)? = null
    internal var presentHandler: ((PaywallInfo) -> Unit)? = null
    internal var errorHandler: ((Throwable) -> Unit)? = null
    internal var skipHandler: ((PaywallSkippedReason) -> Unit)? = null

    fun onDismiss(handler: (PaywallInfo, PaywallResult) -> Unit) {
        dismissHandler = handler
    }

    fun onPresent(handler: (PaywallInfo) -> Unit) {
        presentHandler = handler
    }

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun onSkip(handler: (PaywallSkippedReason) -> Unit) {
        skipHandler = handler
    }
}

fun Dornetia.register(
    placement: String,
    params: Map<String, Any>? = null,
    handler: PaywallPresentationHandler? = null,
    feature: (() -> Unit)? = null,
) {
    handler?.errorHandler?.invoke(IllegalStateException("No paywall for \"$placement\": paywalls are not available in this build"))
}
