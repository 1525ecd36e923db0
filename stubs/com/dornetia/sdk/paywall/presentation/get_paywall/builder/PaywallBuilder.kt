// Stand-in for the Dornetia paywall SDK's paywall builder (not served); see Dornetia.kt. The
// paywall's design comes from the SDK's server, which this build does not reach: build() fails.
package com.dornetia.sdk.paywall.presentation.get_paywall.builder

import android.app.Activity
import com.dornetia.sdk.paywall.view.PaywallView
import com.dornetia.sdk.paywall.view.delegate.PaywallViewCallback

class PaywallBuilder(private val placement: String) {
    private var params: Map<String, Any> = emptyMap()
    private var delegate: PaywallViewCallback? = null
    private var activity: Activity? = null

    fun params(params: Map<String, Any>): PaywallBuilder = apply { this.params = params }

    fun delegate(delegate: PaywallViewCallback): PaywallBuilder = apply { this.delegate = delegate }

    fun activity(activity: Activity): PaywallBuilder = apply { this.activity = activity }

    suspend fun build(): Result<PaywallView> =
        Result.failure(IllegalStateException("No paywall for \"$placement\": paywalls are not available in this build"))
}
