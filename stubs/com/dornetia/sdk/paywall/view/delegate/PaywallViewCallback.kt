// Stand-in for the Dornetia paywall SDK's paywall view callback (not served); see Dornetia.kt.
package com.dornetia.sdk.paywall.view.delegate

import com.dornetia.sdk.paywall.presentation.internal.state.PaywallResult
import com.dornetia.sdk.paywall.view.PaywallView

interface PaywallViewCallback {
    fun onFinished(paywall: PaywallView, result: PaywallResult, shouldDismiss: Boolean)
}
