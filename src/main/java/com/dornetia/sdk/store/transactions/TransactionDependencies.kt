/*
 * Holds the services and callback functions that transaction handling calls for restores and
 * purchases, plus a few members derived from them. The billing-backed Store and PlayPurchases pair
 * is built once from storeManager.billing, on the first use of either store or storeTransactionOf.
 * Purchase observation and demand values are read from the factory on every call rather than
 * cached.
 */
package com.dornetia.sdk.store.transactions

import com.dornetia.sdk.analytics.internal.trackable.TrackableDornetiaEvent
import com.dornetia.sdk.billing.BillingBackedStore
import com.dornetia.sdk.billing.Store
import com.dornetia.sdk.billing.StorePurchase
import com.dornetia.sdk.billing.google.PlayPurchases
import com.dornetia.sdk.delegate.subscription_controller.PurchaseController
import com.dornetia.sdk.misc.ActivityProvider
import com.dornetia.sdk.misc.AlertControllerFactory
import com.dornetia.sdk.misc.IOScope
import com.dornetia.sdk.models.customer.CustomerInfo
import com.dornetia.sdk.models.entitlements.Entitlement
import com.dornetia.sdk.models.entitlements.SubscriptionStatus
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallResult
import com.dornetia.sdk.paywall.view.PaywallViewState
import com.dornetia.sdk.storage.EventsQueue
import com.dornetia.sdk.storage.Storage
import com.dornetia.sdk.store.StoreManager
import com.dornetia.sdk.store.abstractions.transactions.StoreTransaction
import com.dornetia.sdk.store.testmode.TestMode
import com.dornetia.sdk.store.testmode.TestModeTransactionHandler

/**
 * Object that holds references to objects the transaction manager needs to evaluate
 * restorations and purchases.
 */
internal data class TransactionDependencies(
    val storeManager: StoreManager,
    val purchaseController: PurchaseController,
    val eventsQueue: EventsQueue,
    val storage: Storage,
    val activityProvider: ActivityProvider,
    val factory: TransactionManager.Factory,
    val ioScope: IOScope,
    // actions
    val track: suspend (TrackableDornetiaEvent) -> Unit,
    val dismiss: suspend (details: String, result: PaywallResult) -> Unit,
    val showAlert: (props: AlertControllerFactory.AlertProps) -> Unit,
    val subscriptionStatus: () -> SubscriptionStatus,
    val entitlementsById: (it: String) -> Set<Entitlement>,
    val allEntitlementsByProductId: () -> Map<String, Set<Entitlement>>,
    val webEntitlements: () -> Set<Entitlement>,
    val currentCustomerInfo: () -> CustomerInfo,
    val showRestoreDialogForWeb: suspend () -> Unit,
    val notifyBackendOfReceipts: suspend () -> Unit,
    val refreshReceipt: () -> Unit,
    val updateState: (id: String, update: PaywallViewState.Updates) -> Unit,
    val notifyOfTransactionComplete: suspend (
        String,
        Long,
        String?,
        Boolean,
    ) -> Unit,
    val notifyOfTransactionAbandon: suspend (productId: String?) -> Unit,
    val testMode: TestMode?,
    val testModeTransactionHandler: TestModeTransactionHandler?,
    val setSubscriptionStatus: ((SubscriptionStatus) -> Unit)?,
    val activeDeviceEntitlements: () -> Set<Entitlement>,
    val openRestoreOnWeb: () -> Unit
) {
    /**
     * Returns the first half of the lazily created pair, so the first read is what builds it.
     */
    val store: Store
        get() = storeAndPurchases.first

    /**
     * Kotlin's default lazy is synchronized, so the pair is created only once per instance.
     * Because it is declared in the body, it is not part of equals or copy, and a copied instance
     * builds its own pair.
     */
    private val storeAndPurchases: Pair<Store, PlayPurchases> by lazy {
        BillingBackedStore.storeOf(
            storeManager.billing,
        )
    }

    /**
     * Calls makeDornetiaOptions on each access, so a change in the options the factory returns is
     * seen on the next read.
     */
    val observesPurchases: Boolean
        get() = factory.makeDornetiaOptions().shouldObservePurchases

    /**
     * Both score and tier come from the factory at call time, and nothing is stored here.
     */
    fun demand(): TransactionAnalytics.Demand =
        TransactionAnalytics.Demand(
            score = factory.demandScore(),
            tier = factory.demandTier(),
        )

    /**
     * Uses the PlayPurchases half of the shared pair and passes factory::makeStoreTransaction as
     * the builder, so this call can also be the one that builds the lazy pair.
     */
    suspend fun storeTransactionOf(purchase: StorePurchase): StoreTransaction {
        return storeAndPurchases
            .second
            .transactionFor(
                purchase,
                factory::makeStoreTransaction,
            )
    }
}
