/*
 * Declares suspending subscription calls: one builds a cancellation flow from plan, store and
 * discounts, two notifications return nullable Booleans, and a change by offer code returns a
 * change DTO.
 */
package com.rennomex.multiplatform.repository.manager

import com.rennomex.multiplatform.repository.dto.SubscriptionCancelFlowDTO
import com.rennomex.multiplatform.repository.dto.SubscriptionChangeDTO

interface SubscriptionManager {
        suspend fun getCancelSubscriptionFlow(
        planId: String,
        store: String,
        discounts: List<String>
    ) : SubscriptionCancelFlowDTO
        suspend fun notifyAbandonedCard(tier: String?, test: String?) : Boolean?
        suspend fun notifyCancelSubscription(
        url: String,
        planId: String,
        comment: String?,
        reason: String?,
        stripeReason: String?
    ) : Boolean?
        suspend fun notifyChangeSubscription(offerCode: String?): SubscriptionChangeDTO
}
