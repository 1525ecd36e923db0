/*
 * Sends subscription requests to the backend through SubscriptionApi, taking a fresh client from
 * the configurator on each call. Every method builds its request, sends it, and treats only HTTP
 * 200 as success. Failures are handled in two ways: the cancel and abandoned-card calls log and
 * return null, while the change and cancel-flow calls decode a DTO on success and log then throw
 * otherwise. No state is kept between calls beyond the configurator.
 */
package com.rennomex.multiplatform.repository.manager

import com.rennomex.multiplatform.repository.api.SubscriptionApi
import com.rennomex.multiplatform.repository.body.SubscriptionCancelBody
import com.rennomex.multiplatform.repository.body.SubscriptionCancelFlowBody
import com.rennomex.multiplatform.repository.body.SubscriptionChangeBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.SubscriptionCancelFlowDTO
import com.rennomex.multiplatform.repository.dto.SubscriptionChangeDTO
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import unnamed.RequestFailureDetailLogger
import unnamed.RequestFailureLogger

internal class SubscriptionManagerImpl(private val configurator: HttpClientConfigurator): SubscriptionManager {

    override suspend fun notifyCancelSubscription(
        url: String,
        planId: String,
        comment: String?,
        reason: String?,
        stripeReason: String?
    ): Boolean? {
        val svc = SubscriptionApi
        val client = configurator.getHttpClient()

        // Arguments follow SubscriptionCancelBody's constructor order, not this method's parameter
        // order.
        val body = SubscriptionCancelBody(reason, stripeReason, comment, planId)
        val resp = svc.cancelSubscription(client, url, body)

        // Other statuses, including other 2xx codes, log and yield null, so this method never
        // returns false.
        if (resp.status == HttpStatusCode.OK) return true
        RequestFailureLogger.log("notifyCancelSubscription(", planId, ") request failed")
        return null
    }

    override suspend fun notifyChangeSubscription(offerCode: String?): SubscriptionChangeDTO {
        val svc = SubscriptionApi
        val client = configurator.getHttpClient()

        // Without an offer code no body is sent; otherwise the code is paired with the literal
        // "offerCode".
        val body = if (offerCode != null) SubscriptionChangeBody(offerCode, "offerCode") else null
        val resp = svc.changeSubscription(client, body)

        return if (resp.status == HttpStatusCode.OK) {
            // A deserialization failure inside body() propagates to the caller as an exception.
            resp.body<SubscriptionChangeDTO>()
        } else {
            RequestFailureLogger.log("notifyChangeSubscription(", offerCode, ") request failed")
            // Callers must catch this, since no null or fallback DTO is returned.
            throw Exception("notifyChangeSubscription($offerCode) request failed")
        }
    }

    override suspend fun getCancelSubscriptionFlow(planId: String, store: String, discounts: List<String>): SubscriptionCancelFlowDTO {
        val svc = SubscriptionApi
        val client = configurator.getHttpClient()

        // Arguments follow SubscriptionCancelFlowBody's constructor order; the discounts list is
        // passed unchanged.
        val body = SubscriptionCancelFlowBody(store, planId, discounts)
        val resp = svc.getCancelSubscriptionFlow(client, body)

        return if (resp.status == HttpStatusCode.OK) {
            resp.body<SubscriptionCancelFlowDTO>()
        } else {
            RequestFailureLogger.log("notifyCancelSubscription(", planId, ") request failed")
            throw Exception("getCancelSubscriptionFlow($planId) request failed")
        }
    }

    override suspend fun notifyAbandonedCard(tier: String?, test: String?): Boolean? {
        val svc = SubscriptionApi
        val client = configurator.getHttpClient()

        // Tier and test are forwarded as given, null included.
        val resp = svc.triggerAbandonedCard(client, tier, test)

        return if (resp.status == HttpStatusCode.OK) {
            true
        } else {
            // The detail logger receives both arguments, so failures can be told apart by tier and
            // test.
            RequestFailureDetailLogger.log("notifyAbandonedCard(", tier, ",", test, ") request failed")
            null
        }    }
}
