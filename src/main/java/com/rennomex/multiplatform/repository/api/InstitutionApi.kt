package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.InstitutionBody
import com.rennomex.multiplatform.repository.body.InstitutionSearchBody
import com.rennomex.multiplatform.repository.body.UserTokenUpdate
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

object InstitutionApi {
    /**
     * POST /v06/auth/institutionSearch
     * @param body search request
     */
    suspend fun getInstitutionSearch(httpClient: HttpClient, body: InstitutionSearchBody): HttpResponse {
        // The path has no leading slash, so it resolves under the client's base URL path. Paths
        // starting with "/" resolve from the host root instead.
        return httpClient.post("v06/auth/institutionSearch") {
            setBody(body)
        }
    }

    /**
     * POST /v06/auth/oa/codeState
     * @param body institution request
     */
    suspend fun getOAState(httpClient: HttpClient, body: InstitutionBody): HttpResponse {
        // This sends the same body type as getODState, but to the OA endpoint.
        return httpClient.post("v06/auth/oa/codeState") {
            setBody(body)
        }
    }

    /**
     * POST /v06/auth/od/codeIp
     * @param body institution request
     */
    suspend fun getODState(httpClient: HttpClient, body: InstitutionBody): HttpResponse {
        return httpClient.post("v06/auth/od/codeIp") {
            setBody(body)
        }
    }

    /**
     * Resumes the user's session through [UserApi.resumeUser].
     * @param userTokenUpdate token update request
     */
    suspend fun updateToken(httpClient: HttpClient, userTokenUpdate: UserTokenUpdate): HttpResponse {
        // This delegates so that both entry points always hit the same resume endpoint and send
        // the same request.
        return UserApi.resumeUser(httpClient, userTokenUpdate)
    }
}
