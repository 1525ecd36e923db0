/*
 * Fetches the edition list through ProfilesApi with the shared client and decodes it as a
 * ProfilesDTO.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.ProfilesApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.ProfilesDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

class EditionFeedsRemoteRepository(
    private val httpClientConfigurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger
) {
    @Throws(Exception::class)
    suspend fun getEditions(): ProfilesDTO {
        val httpResponse =
            ProfilesApi.getEditions(httpClientConfigurator.httpClient)
        // Only 200 OK is accepted; any other status, including other 2xx codes, throws before the
        // body is read.
        if (httpResponse.status != HttpStatusCode.OK) throw Exception("getEditions() request failed")
        return httpResponse.body()
    }
}
