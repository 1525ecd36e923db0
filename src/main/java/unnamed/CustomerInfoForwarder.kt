/*
 * Forwards each customer-info update from the SDK listener to the multiplatform delegate,
 * converting it to the multiplatform model first.
 */
package unnamed

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.kmp.PurchasesDelegate
import com.revenuecat.purchases.kmp.mappings.toCustomerInfo

internal class CustomerInfoForwarder(
    val wrapped: PurchasesDelegate,
) : UpdatedCustomerInfoListener {
    override fun onReceived(customerInfo: CustomerInfo) {
        wrapped.onCustomerInfoUpdated(customerInfo.toCustomerInfo())
    }
}
