/*
 * Returns true when any fetched user plan is both active and from a complimentary-subscription
 * store, and an empty plan list gives false.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.extensions.isComplimentarySubscriptionStore
import kotlinx.coroutines.CoroutineScope

class HasComplimentarySubscription(
    private val model: FreeTrialViewModel,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) = model.userRemoteRepository.getUserPlans(false).plans.any { plan ->
        plan.isActive && plan.storeId.isComplimentarySubscriptionStore()
    }

}
