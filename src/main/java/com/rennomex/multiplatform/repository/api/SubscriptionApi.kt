/*
 * Sends the account subscription calls: notifying a change, cancelling, fetching the mobile
 * cancellation flow and triggering the abandoned-cart email. The three POSTs attach their body
 * object only when it is non-null, and the GET puts tier and test in the query string. Every
 * method returns the HttpResponse unread.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.SubscriptionCancelBody
import com.rennomex.multiplatform.repository.body.SubscriptionCancelFlowBody
import com.rennomex.multiplatform.repository.body.SubscriptionChangeBody
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

object SubscriptionApi {
    suspend fun changeSubscription(
        httpClient: HttpClient,
        changeBody: SubscriptionChangeBody?,
    ): HttpResponse {
        return httpClient.post("v04/account/notifySubChange") {
            // A null body skips setBody, so the POST goes out without a body instead of failing.
            if (changeBody != null) setBody(changeBody)
        }
    }

    suspend fun cancelSubscription(
        httpClient: HttpClient,
        url: String?,
        changeBody: SubscriptionCancelBody?,
    ): HttpResponse {
        // A non-null url replaces the default path whole, so the caller's address is used as
        // given.
        return httpClient.post(url ?: "v04/account/cancel-subscription") {
            if (changeBody != null) setBody(changeBody)
        }
    }

    suspend fun getCancelSubscriptionFlow(
        httpClient: HttpClient,
        changeBody: SubscriptionCancelFlowBody?,
    ): HttpResponse {
        return httpClient.post("v04/account/get-mobile-cancellation-flow") {
            if (changeBody != null) setBody(changeBody)
        }
    }

    suspend fun triggerAbandonedCard(
        httpClient: HttpClient,
        tier: String?,
        test: String?,
    ): HttpResponse {
        // Both values go into the query string, as in "?tier=a&test=b", so they are URL-encoded;
        // a null value is left out.
        return httpClient.get("public/emails/triggerMobileAbandonedCart") {
            parameter("tier", tier)
            parameter("test", test)
        }
    }
}
