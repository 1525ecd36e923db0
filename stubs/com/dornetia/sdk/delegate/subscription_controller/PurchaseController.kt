// Stand-in for the Dornetia paywall SDK's purchase controller (not served); see Dornetia.kt. The
// app implements it to run purchases through its own billing.
package com.dornetia.sdk.delegate.subscription_controller

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.dornetia.sdk.delegate.PurchaseResult
import com.dornetia.sdk.delegate.RestorationResult
import com.dornetia.sdk.store.abstractions.product.StoreProduct

interface PurchaseController {
    suspend fun purchase(activity: Activity, product: StoreProduct, basePlanId: String?, offerId: String?): PurchaseResult

    suspend fun restorePurchases(): RestorationResult

    @Deprecated("Implement purchase(activity, product, basePlanId, offerId) instead.")
    suspend fun purchase(activity: Activity, productDetails: ProductDetails, basePlanId: String?, offerId: String?): PurchaseResult
}
