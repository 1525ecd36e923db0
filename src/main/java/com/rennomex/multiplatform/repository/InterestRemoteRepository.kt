/*
 * Wraps the interest endpoints of InterestApi, with each request asking the configurator for its
 * HTTP client. Fetching default interests accepts only 200 OK, while updating an interest accepts
 * any 2xx status; both throw a generic Exception otherwise.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.InterestApi
import com.rennomex.multiplatform.repository.body.InterestUpdateBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.UserInterestsDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

class InterestRemoteRepository(configurator: HttpClientConfigurator, logs: MultiplatformLogger) {

    private val httpClientConfigurator = configurator
    private val logger = logs

    @Throws(Exception::class)
    suspend fun getDefaultInterests(): UserInterestsDTO {
        val response = InterestApi.getDefaultInterests(httpClientConfigurator.getHttpClient())
        if (response.status == HttpStatusCode.OK)
            return response.body()
        else
            throw Exception("getDefaultInterests() request failed")
    }

    suspend fun updateInterest(interestId: String, action: String) {
        val response = InterestApi.updateInterest(
            httpClientConfigurator.getHttpClient(),
            InterestUpdateBody(interestId, action)
        )
        // isSuccess() accepts any 2xx code, so a 204 reply passes too; the body is then read as
        // Unit, so nothing is decoded or returned.
        if (response.status.isSuccess())
            response.body<Unit>()
        else throw Exception("updateInterest() request failed")
    }
}
