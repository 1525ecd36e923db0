/*
 * Fetches the special feeds over the shared HTTP client and decodes a 200 OK body into a list of
 * CustomFeedDTO; any other status becomes an exception.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.ProfilesApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.CustomFeedDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class SpecialFeedsRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {
    suspend fun getCustomFeeds(): List<CustomFeedDTO> {
        val response = ProfilesApi.getSpecialFeeds(
            httpClient = configurator.httpClient
        )
        
        // Only 200 OK is decoded, so any other status, even another 2xx code, throws a plain
        // Exception that the caller must catch.
        if (response.status == HttpStatusCode.OK) {
            return response.body<List<CustomFeedDTO>>()
        } else {
            throw Exception("getCustomFeeds() request failed")
        }
    }
}
