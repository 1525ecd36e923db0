/*
 * Adapts Google Play Billing to the Store interface by reshaping what the injected queries, result
 * streams and PlayPurchases produce into Store types. purchase subscribes to the shared stream of
 * purchase results before launching the billing flow on the main dispatcher, then returns the
 * first result that arrives. Purchases read back through queries pass through PlayPurchases.record
 * before they are returned.
 */
package com.dornetia.sdk.billing.google

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.dornetia.sdk.billing.BillingAvailability
import com.dornetia.sdk.billing.ProductsResult
import com.dornetia.sdk.billing.PurchaseOptions
import com.dornetia.sdk.billing.PurchaseQueries
import com.dornetia.sdk.billing.Store
import com.dornetia.sdk.billing.StorePurchase
import com.dornetia.sdk.billing.StorePurchaseResult
import com.dornetia.sdk.billing.StorePurchaseUpdate
import com.dornetia.sdk.delegate.InternalPurchaseResult
import com.dornetia.sdk.store.abstractions.product.RawStoreProduct
import com.dornetia.sdk.store.abstractions.product.StoreProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * [Store] backed by Google Play Billing. It assembles the Play-typed flows
 * from the low-level pieces in this package in one place.
 */
public class GooglePlayStore internal constructor(
    private val queries: PurchaseQueries,
    override val availability: StateFlow<BillingAvailability>,
    private val purchaseUpdates: SharedFlow<StorePurchaseResult>,
    private val purchases: PlayPurchases,
    private val latestResult: Flow<InternalPurchaseResult?>,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val flowParams: (RawStoreProduct, PurchaseOptions) -> BillingFlowParams = ::billingFlowParamsOf,
) : Store {
    /**
     * A null internal result stays null rather than being dropped, and each non-null one is
     * converted with the help of purchases.
     */
    override val latestPurchaseUpdate: Flow<StorePurchaseUpdate?> =
        latestResult.map { it?.toStorePurchaseUpdate(purchases) }

    /**
     * Only Purchased results pass, and each is flattened so that a result carrying several
     * purchases emits each one separately. Results of purchase() travel on this same stream, so
     * they appear here too while this flow is collected.
     */
    override val externalPurchases: Flow<StorePurchase> =
        purchaseUpdates
            .filterIsInstance<StorePurchaseResult.Purchased>()
            .transform { result ->
                result.purchases.forEach { emit(it) }
            }

    /**
     * Launches the Play purchase flow for [product] and suspends until it
     * resolves. Subscribes to [purchaseUpdates] before the flow launches, so
     * the outcome isn't missed. Concurrent purchases share this one stream
     * and can't be told apart.
     */
    override suspend fun purchase(
        activity: Activity,
        product: StoreProduct,
        options: PurchaseOptions,
    ): StorePurchaseResult {
        // A product with no raw Play product fails as a returned value rather than a thrown
        // exception, and no billing flow is launched.
        val raw =
            product.rawStoreProduct
                ?: return StorePurchaseResult.Failed(
                    IllegalArgumentException("${product.fullIdentifier} is not a Google Play product"),
                )

        return coroutineScope {
            // UNDISPATCHED runs the body at once up to the suspension in first(), so the collector
            // is registered before launchBillingFlow runs. With normal dispatch the update could
            // be emitted before collection started.
            val outcome =
                async(start = CoroutineStart.UNDISPATCHED) {
                    // Takes whatever result comes next on the shared stream.
                    purchaseUpdates.first()
                }

            // On a successful launch the awaited stream result is returned, and on failure the
            // exception becomes a Failed result.
            queries
                .launchBillingFlow(activity, flowParams(raw, options), mainDispatcher)
                .fold(
                    onSuccess = { outcome.await() },
                    onFailure = {
                        // launch never posted an outcome: don't leave the listener
                        // capture waiting on one.
                        outcome.cancel()
                        StorePurchaseResult.Failed(it)
                    },
                )
        }
    }

    override suspend fun products(ids: Set<String>): ProductsResult = queries.productsResult(ids)

    /**
     * A failed query result is returned as is, and on success the raw list goes through
     * purchases.record.
     */
    override suspend fun activePurchases(): Result<List<StorePurchase>> =
        queries.activePurchases().map { raw -> purchases.record(raw) }

    override suspend fun subscriptionPurchases(): Result<List<StorePurchase>> =
        queries.subscriptionPurchases().map { raw -> purchases.record(raw) }

    /**
     * allPurchases yields a plain list, so unlike the two methods above no Result failure is
     * carried here.
     */
    override suspend fun ownedPurchases(): List<StorePurchase> = purchases.record(queries.allPurchases())

    override suspend fun acknowledge(purchase: StorePurchase): Result<Unit> =
        queries.acknowledge(purchase.token)

    /**
     * map {} discards the success value so the result is Unit, while failures pass through
     * unchanged.
     */
    override suspend fun consume(token: String): Result<Unit> =
        queries.consume(token).map {}

    override suspend fun storefrontCountry(): String = queries.storefrontCountryCode()
}
