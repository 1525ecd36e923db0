// Stand-in for the Dornetia paywall SDK (com.dornetia.sdk), which no registry serves. A paywall
// is not rebuilt: configuring succeeds locally, but no paywall design or product can be loaded
// (the SDK's server is not reached), so a paywall never shows and a gated feature is never let
// through by it. The subscription status is what the app sets; it starts Unknown and nothing here
// makes it active. Only the members the app calls.
package com.dornetia.sdk

import android.app.Application
import android.net.Uri
import com.dornetia.sdk.config.options.DornetiaOptions
import com.dornetia.sdk.delegate.subscription_controller.PurchaseController
import com.dornetia.sdk.models.customer.CustomerInfo
import com.dornetia.sdk.models.entitlements.Entitlement
import com.dornetia.sdk.models.entitlements.SubscriptionStatus
import com.dornetia.sdk.store.abstractions.product.StoreProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class Dornetia private constructor(
    val apiKey: String,
    val purchaseController: PurchaseController?,
    val options: DornetiaOptions,
) {
    private val status = MutableStateFlow<SubscriptionStatus>(SubscriptionStatus.Unknown)
    private val customerInfoState = MutableStateFlow(CustomerInfo.empty())

    /** The user identified last, or null before identify. */
    @Volatile
    var userId: String? = null
        internal set

    /** What the app told the SDK about the user's subscription. */
    var subscriptionStatus: SubscriptionStatus
        get() = status.value
        @JvmName("updateSubscriptionStatus")
        set(value) {
            status.value = value
        }

    val subscriptionStatusFlow: StateFlow<SubscriptionStatus> = status.asStateFlow()

    /** Customer info from the SDK's server, which this build does not reach: it stays empty. */
    val customerInfo: StateFlow<CustomerInfo> = customerInfoState.asStateFlow()

    val entitlements: Entitlements = Entitlements()

    fun setSubscriptionStatus(subscriptionStatus: SubscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus
    }

    /** No paywall campaign can be loaded, so no deep link is one of the SDK's: always false. */
    fun handleDeepLink(uri: Uri?): Boolean = false

    /** Products come from the SDK's server, which this build does not reach. */
    suspend fun getProducts(vararg productIds: String): Result<Map<String, StoreProduct>> =
        Result.failure(IllegalStateException("Dornetia products are not available in this build"))

    /** Entitlements granted outside the app store (web checkouts): none are known here. */
    class Entitlements internal constructor() {
        val web: Set<Entitlement> get() = emptySet()
    }

    companion object {
        private val initializedState = MutableStateFlow(false)

        @Volatile
        private var shared: Dornetia? = null

        val initialized: Boolean get() = initializedState.value

        val hasInitialized: StateFlow<Boolean> = initializedState.asStateFlow()

        val instance: Dornetia
            get() = shared ?: throw IllegalStateException("Dornetia.configure must be called first")

        fun configure(
            applicationContext: Application,
            apiKey: String,
            purchaseController: PurchaseController? = null,
            options: DornetiaOptions? = null,
            completion: ((Result<Any>) -> Unit)? = null,
        ) {
            synchronized(this) {
                if (shared == null) shared = Dornetia(apiKey, purchaseController, options ?: DornetiaOptions())
            }
            initializedState.value = true
            completion?.invoke(Result.success(Unit))
        }
    }
}
