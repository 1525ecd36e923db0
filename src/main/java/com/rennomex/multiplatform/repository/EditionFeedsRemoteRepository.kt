/*
 * Fetches the editions list with the configurator's HTTP client and deserializes the response body
 * into ProfilesDTO when the status is 200 OK.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.ProfilesApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.ProfilesDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class EditionFeedsRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {

    suspend fun getEditions(): ProfilesDTO {
        val response = ProfilesApi.getEditions(configurator.httpClient)
        return if (response.status == HttpStatusCode.OK) {
            response.body()
        } else {
            // Any other status, including other 2xx codes, throws a generic Exception that callers
            // must catch.
            throw Exception("getEditions() request failed")
        }
    }

}
