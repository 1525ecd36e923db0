/*
 * Sealed UI state for a discount offer, moving from loading to content, then through subscribing,
 * to one of two finish cases.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer

sealed class UiStateDiscountOffer {

    data object Loading : UiStateDiscountOffer()

    /**
     * Prices and percentage are preformatted strings for display; offer and plan keep the domain
     * objects, and code stays null unless one is supplied.
     */
    data class Content(
        val percentage: String,
        val product: String,
        val newPrice: String,
        val oldPrice: String,
        val offer: SubscriptionOffer,
        val plan: SubscriptionPlan,
        val code: String? = null
    ) : UiStateDiscountOffer()

    data class Finish(val message: String?) : UiStateDiscountOffer()

    /**
     * Unlike Finish, this case also carries the plan, alongside a message that may be null.
     */
    data class FinishAsNotAvailable(val message: String?, val plan: SubscriptionPlan) : UiStateDiscountOffer()

    data object Subscribing : UiStateDiscountOffer()

}
