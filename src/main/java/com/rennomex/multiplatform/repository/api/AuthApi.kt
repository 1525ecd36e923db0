/*
 * Asks the v7 auth endpoint for a handoff token with a POST. Its body is the AuthHandoffTokenBody
 * object itself, so no per-call data is sent.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.AuthHandoffTokenBody
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

object AuthApi {

    suspend fun createHandoffToken(httpClient: HttpClient): HttpResponse {
        return httpClient.post {
            url("/api/v7/auth/handoff-token")
            setBody(AuthHandoffTokenBody)
        }
    }
}
