package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.LocationsSettingsEditionsBody
import com.rennomex.multiplatform.repository.body.SecondaryLocationBody
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

object LocationsSettingsApi {
    /**
     * GET /api/v7/beta/account/editions
     * Description: Fetch user enrolled editions
     */
    suspend fun getEditions(httpClient: HttpClient): HttpResponse {
        // This path is shared with updateEditions. Only the method differs: GET reads the
        // editions, PATCH changes them.
        return httpClient.request("/api/v7/beta/account/editions") {
            method = HttpMethod.Get
        }
    }

    /**
     * PATCH /api/v7/beta/account/editions
     * Description: Update user enrolled editions
     * @param body editions update request
     */
    suspend fun updateEditions(
        httpClient: HttpClient,
        body: LocationsSettingsEditionsBody
    ): HttpResponse {
        // PATCH sends only the fields present in the body. Serializing the body needs content
        // negotiation installed on the client.
        return httpClient.patch("/api/v7/beta/account/editions") {
            setBody(body)
        }
    }

    /**
     * POST /api/v7/beta/account/secondary-location
     * Description: Add secondary location
     * @param body secondary location request
     */
    suspend fun addSecondaryLocation(
        httpClient: HttpClient,
        body: SecondaryLocationBody
    ): HttpResponse {
        // This is rooted at the host like the other v7 routes, not under the client's base path.
        return httpClient.post("/api/v7/beta/account/secondary-location") {
            setBody(body)
        }
    }
}
