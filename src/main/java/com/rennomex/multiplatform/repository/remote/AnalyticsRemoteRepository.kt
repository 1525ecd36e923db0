/*
 * Sends one client metric to the analytics API through the configured HTTP client. The name and
 * the optional string and int values are packed into an AnalyticsBody.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.AnalyticsApi
import com.rennomex.multiplatform.repository.body.AnalyticsBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.http.HttpStatusCode

class AnalyticsRemoteRepository(
    private val httpClientConfigurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger
) {
    suspend fun trackClientMetric(name: String, valueString: String?, valueInt: Int?) {
        val body = AnalyticsBody(name, valueString, valueInt)
        val response = AnalyticsApi.updateAnalytics(httpClientConfigurator.httpClient, body)

        // Only a 204 No Content response is logged. Other statuses are neither logged nor
        // reported.
        if (response.status == HttpStatusCode.NoContent) {
            logger.logEvent("Analytics Updated")
        }
    }
}
