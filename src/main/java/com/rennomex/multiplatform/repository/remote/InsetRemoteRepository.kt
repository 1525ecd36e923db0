/*
 * Fetches the carousel insets for one feed. A non-2xx reply yields null after the feed type and id
 * are logged.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.InsetsApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.FeedInsetsDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.isSuccess

class InsetRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger,
) {

    suspend fun getFeedInsets(feedType: String, feedId: String): FeedInsetsDTO? {

        val response = InsetsApi.getCarouselFromApi(configurator.httpClient, feedType, feedId)

        // Only the status is checked. Exceptions from the request or from decoding a successful
        // body are not caught and reach the caller, and the call runs on the caller's context.
        return if (response.status.isSuccess()) {
            response.body<FeedInsetsDTO>()
        } else {
            logs.logEvent("getFeedInsets($feedType and $feedId) request failed")
            null
        }
    }
}
