/*
 * Supplies customer info to the customer center from the SDK's customer info manager. Both refresh
 * methods run their reload on the container's IO dispatcher and then read the result through
 * fetchCustomerInfo. That read waits up to five seconds for a non-placeholder value before falling
 * back to whatever value is current. getUpdates skips the first value delivered on collection, so
 * collectors see only later changes.
 */
package com.dornetia.sdk.customercenter

import com.dornetia.sdk.dependencies.DependencyContainer
import com.dornetia.sdk.models.customer.CustomerInfo
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * Production implementation of [CustomerCenterCustomerInfoProviding] backed by the real SDK.
 * [fetchCustomerInfo] awaits resolved (non-placeholder) info, falling back to the
 * current value when that takes longer than [CUSTOMER_INFO_TIMEOUT_MS].
 */
internal class LiveCustomerInfoProvider(
    private val container: DependencyContainer,
) : CustomerCenterCustomerInfoProviding {
    override suspend fun fetchCustomerInfo(): CustomerInfo {
        val flow = container.customerInfoManager.customerInfo
        // On timeout withTimeoutOrNull yields null and the elvis returns flow.value, which may
        // still be a placeholder; info resolved after 2 s is returned then, but none by 5000 ms
        // gives the current value.
        return withTimeoutOrNull(CUSTOMER_INFO_TIMEOUT_MS) {
            flow.first { it.isPlaceholder.not() }
        } ?: flow.value
    }

    override fun getUpdates(): Flow<CustomerInfo> =
        container.customerInfoManager.customerInfo.drop(1)

    /**
     * Purchases load before the fetch so the returned info can reflect them.
     */
    override suspend fun refreshPurchases(): CustomerInfo {
        withContext(container.io) {
            container.storeManager.loadPurchasedProducts(container.entitlements.entitlementsByProductId)
        }
        return fetchCustomerInfo()
    }

    override suspend fun refreshWebPurchases(): CustomerInfo {
        withContext(container.io) {
            container.reedemer.refreshWebEntitlements()
        }
        return fetchCustomerInfo()
    }

    private companion object {
        /**
         * 5_000L milliseconds, i.e. five seconds.
         */
        const val CUSTOMER_INFO_TIMEOUT_MS = 5_000L
    }
}
