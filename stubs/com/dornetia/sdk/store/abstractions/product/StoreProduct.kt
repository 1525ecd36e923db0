// Stand-in for the Dornetia paywall SDK's product model (not served); see Dornetia.kt.
package com.dornetia.sdk.store.abstractions.product

import com.android.billingclient.api.ProductDetails
import java.math.BigDecimal

/** A product of the Play store, with its billing details. */
class RawStoreProduct(val underlyingProductDetails: ProductDetails)

class StoreProduct(
    val rawStoreProduct: RawStoreProduct?,
    val price: BigDecimal,
    val hasFreeTrial: Boolean,
)
