package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

/**
 * Keeps both policy endpoints so callers can choose the v04 or v7 route.
 */
internal object UserPolicyApi {

    /**
     * Gets the user's policies.
     */
    suspend fun getUserPolicies(httpClient: HttpClient): HttpResponse {
        return httpClient.get("v04/account/policies")
    }

    /**
     * Gets the user's policies from the v7 API.
     */
    suspend fun getUserPoliciesV7(httpClient: HttpClient): HttpResponse {
        // The leading slash makes this an absolute path that bypasses any base path, unlike the
        // "v04" call above.
        return httpClient.get("/api/v7/account/policies")
    }
}
