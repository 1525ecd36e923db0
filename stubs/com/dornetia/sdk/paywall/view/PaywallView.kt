// Stand-in for the Dornetia paywall SDK's paywall view (not served); see Dornetia.kt. No paywall
// can be built in this build (see PaywallBuilder), so no instance is ever made; the type and its
// lifecycle calls are here for the app's hosting code.
package com.dornetia.sdk.paywall.view

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.dornetia.sdk.paywall.presentation.PaywallInfo

class PaywallView internal constructor(context: Context, val info: PaywallInfo) : FrameLayout(context) {
    var encapsulatingActivity: Activity? = null

    fun onViewCreated() = Unit

    fun prepareToDisplay() = Unit

    fun beforeOnDestroy() = Unit

    suspend fun destroyed() = Unit

    fun cleanup() = Unit
}
