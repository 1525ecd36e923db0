/*
 * Builds the user-account HTTP calls for a Ktor client and returns each raw HttpResponse without
 * checking its status or reading its body, which leaves both to the callers. Each method takes the
 * client as a parameter, so the object holds no state and the calls may run in any order. Paths
 * that begin with "v04/" are relative and resolve against whatever default URL the client carries.
 * The "/api/v7/..." paths start at the host root instead.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.BetaStatusBody
import com.rennomex.multiplatform.repository.body.MigrationOnboardingStatusBody
import com.rennomex.multiplatform.repository.body.UserReadsBody
import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import com.rennomex.multiplatform.repository.body.UserTokenUpdate
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

/**
 * Holds no state, so one instance serves every client passed in.
 */
internal object UserApi {

    suspend fun deleteUser(httpClient: HttpClient): HttpResponse {
        return httpClient.delete {
            method = HttpMethod.Delete
            url("v04/user")
        }
    }

    suspend fun getBetaStatus(httpClient: HttpClient): HttpResponse {
        // Reads from the same root-level path that setBetaStatus writes to with PUT.
        return httpClient.get("/api/v7/beta/user/beta/status")
    }

    suspend fun getMigrationOnboardingStatus(httpClient: HttpClient): HttpResponse {
        // Pairs with setMigrationOnboardingStatus, which sends a PUT to this same path.
        return httpClient.get("/api/v7/beta/user/version5-migration/onboarding/status")
    }

    suspend fun getUser(
        httpClient: HttpClient,
        userId: String
    ): HttpResponse {
        // The id is appended as an extra path segment, so a userId of "abc" requests v04/user/abc.
        return httpClient.get("v04/user") {
            url {
                appendPathSegments(userId)
            }
        }
    }

    suspend fun getUserPlans(
        httpClient: HttpClient,
        includeExpired: Boolean
    ): HttpResponse {
        // Ktor turns the Boolean into its text form, so true adds includeExpired=true to the
        // query.
        return httpClient.get("v04/user/plans") {
            // "false" – don't include expired plans, "true" – include
            parameter("includeExpired", includeExpired)
        }
    }

    suspend fun getUserSettings(
        httpClient: HttpClient,
        keys: List<String>
    ): HttpResponse {
        return httpClient.get("v04/user/settings") {
            // The keys travel as one comma-joined query value: ["theme", "lang"] becomes
            // keys=theme,lang before URL encoding. An empty list still sends the parameter, with
            // an empty value.
            parameter("keys", keys.joinToString(","))
        }
    }

    suspend fun resumeUser(
        httpClient: HttpClient,
        userTokenUpdate: UserTokenUpdate
    ): HttpResponse {
        return httpClient.post {
            method = HttpMethod.Post
            url("v04/user/resume")
            // The token update object is passed to the client as the POST body, and how it is
            // serialized depends on the client's setup.
            setBody(userTokenUpdate)
        }
    }

    /**
     * Set user's beta status.
     */
    suspend fun setBetaStatus(
        httpClient: HttpClient,
        betaStatusBody: BetaStatusBody
    ): HttpResponse {
        return httpClient.put {
            method = HttpMethod.Put
            url("/api/v7/beta/user/beta/status")
            setBody(betaStatusBody)
        }
    }

    /**
     * Set user's migration onboarding status.
     */
    suspend fun setMigrationOnboardingStatus(
        httpClient: HttpClient,
        migrationOnboardingStatusBody: MigrationOnboardingStatusBody
    ): HttpResponse {
        return httpClient.put {
            method = HttpMethod.Put
            url("/api/v7/beta/user/version5-migration/onboarding/status")
            setBody(migrationOnboardingStatusBody)
        }
    }

    /**
     * Track user reads.
     */
    suspend fun trackUserReads(
        httpClient: HttpClient,
        userReadsBody: UserReadsBody
    ): HttpResponse {
        return httpClient.post {
            method = HttpMethod.Post
            url("v04/user/rec-engine/trackUserReads")
            url {
                // sets the body on the enclosing request builder
                setBody(userReadsBody)
            }
        }
    }

    /**
     * Update user information.
     */
    suspend fun updateUser(
        httpClient: HttpClient,
        userUpdateBody: UserUpdateBody
    ): HttpResponse {
        return httpClient.post {
            method = HttpMethod.Post
            url("v04/user/set")
            url {
                // sets the body on the enclosing request builder
                setBody(userUpdateBody)
            }
        }
    }

    suspend fun updateUserSettings(
        httpClient: HttpClient,
        userUpdateBody: UserSettingsUpdateBody
    ): HttpResponse {
        return httpClient.post {
            method = HttpMethod.Post
            // Writes with POST to the same path that getUserSettings reads with GET.
            url("v04/user/settings")
            url {
                // sets the body on the enclosing request builder
                setBody(userUpdateBody)
            }
        }
    }
}
