/*
 * Collects CustomerInfo values from a flow and, for each one, calls fetchCustomerInfo on the
 * RevenueCatAndroidPurchases instance it was given.
 */
package com.rennomex.multiplatform.ui.purchases

import com.dornetia.sdk.models.customer.CustomerInfo
import kotlinx.coroutines.flow.FlowCollector

// Fetches customer info again for every emitted CustomerInfo
internal class CustomerInfoCollector(private val purchases: RevenueCatAndroidPurchases) :
    FlowCollector<CustomerInfo> {

  override suspend fun emit(value: CustomerInfo) {
    return handleCustomerInfo(value)
  }

  /**
   * The received info is not read, and emit returns only once fetchCustomerInfo has returned.
   */
  private suspend fun handleCustomerInfo(info: CustomerInfo) {
    purchases.fetchCustomerInfo()
  }
}
