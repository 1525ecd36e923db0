// Stand-in for the Dornetia paywall SDK's paywall outcomes (not served); see Dornetia.kt.
package com.dornetia.sdk.paywall.presentation.internal.state

sealed class PaywallResult {
    data object Declined : PaywallResult()

    data class Purchased(val productId: String) : PaywallResult()

    data object Restored : PaywallResult()
}

sealed class PaywallSkippedReason {
    data object Holdout : PaywallSkippedReason()

    data object NoAudienceMatch : PaywallSkippedReason()

    data object PlacementNotFound : PaywallSkippedReason()
}
