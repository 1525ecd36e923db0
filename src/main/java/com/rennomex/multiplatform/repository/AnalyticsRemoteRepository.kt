/*
 * Sends one client metric per call to the analytics endpoint through the configurator's HTTP
 * client, and logs an event when the server answers 204 No Content. Any other status is neither
 * logged nor raised.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.AnalyticsApi
import com.rennomex.multiplatform.repository.body.AnalyticsBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.http.HttpStatusCode

class AnalyticsRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {

    private val platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!"
    }

    suspend fun trackClientMetric(
        name: String,
        valueString: String?,
        valueInt: Int?
    ) {
        val client = configurator.httpClient
        // Either value field may be null, and both are passed to the body as given.
        val analyticsBody = AnalyticsBody(name, valueString, valueInt)
        val response = AnalyticsApi.updateAnalytics(client, analyticsBody)
        // Only 204 counts as success, so a 200 response is not logged.
        if (response.status == HttpStatusCode.NoContent) {
            logs.logEvent("Analytics Updated")
        }
    }

}
