/*
 * Bundles a list of subscription offers with a code into an unchanged Pair.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer

class OffersWithCodePair {

    suspend operator fun invoke(
        offers: List<SubscriptionOffer>,
        code: String,
    ) = Pair(offers, code)

}
