package com.rennomex.multiplatform.ui.purchases

import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import kotlinx.coroutines.flow.StateFlow

/**
 * Payment/subscription management contract.
 */
public interface MultiplatformPurchases {
  public val products: StateFlow<List<SubscriptionOffer>>
  public val managementUrl: StateFlow<String>

  /**
   * Expected before products are fetched or purchases are made.
   */
  public fun configure(apiKey: String, userId: String?)

  public fun fetchProducts(
    type: String?,
    offerCode: String?,
    showTrial: Boolean? = true,
    experiment: GrowthBookExperiment? = null,
  )

  /**
   * @param oldProduct Reference of the product being upgraded from, if any.
   */
  public fun purchaseSubscription(
    subscriptionType: SubscriptionType,
    subscriptionOffer: SubscriptionOffer,
    oldProduct: String? = null,
    completion: (PurchaseSubscriptionResult) -> Unit,
  )

  /**
   * The product is chosen by basePlanId, falling back to the first returned product; offerId picks
   * among that product's options.
   */
  public fun purchaseSubscriptionFromDornetia(
    productId: String,
    basePlanId: String,
    offerId: String,
    oldProduct: String? = null,
    completion: (PurchaseSubscriptionResult) -> Unit,
  )

  public fun syncPurchases()

  /**
   * The outcome of the restore is delivered through the completion callback.
   */
  public fun restorePurchases(completion: (PurchaseSubscriptionResult) -> Unit)
}
