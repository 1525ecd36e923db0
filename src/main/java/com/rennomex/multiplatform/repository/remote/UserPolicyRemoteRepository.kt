/*
 * Fetches the current user's policies over HTTP and maps them to PolicyObject values. A feature
 * flag, read once per call, picks both the endpoint and the response shape: a V7 envelope or a
 * bare list of PolicyDTO. A non-OK status or any exception is logged and yields an empty list,
 * while coroutine cancellation is rethrown.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.UserPolicyApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.FeatureFlagProvider
import com.rennomex.multiplatform.repository.dao.objects.PolicyObject
import com.rennomex.multiplatform.repository.dto.PolicyDTO
import com.rennomex.multiplatform.repository.dto.UserPoliciesV7ResponseDTO
import com.rennomex.multiplatform.repository.extensions.toPolicyObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.util.concurrent.CancellationException

class UserPolicyRemoteRepository(
    private val httpClientConfigurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger,
    private val featureFlagProvider: FeatureFlagProvider = DisabledFeatureFlagProvider,
) {
    suspend fun getUserPolicies(): List<PolicyObject> {
        return try {
            // Read once, so the endpoint call and the body decoding below always agree on the same
            // response shape.
            val useNewUserPoliciesEndpoint =
                featureFlagProvider.isEnabled("enableGroundNewsNewUi")
            val httpClient = httpClientConfigurator.getHttpClient()

            val httpResponse =
                if (useNewUserPoliciesEndpoint) {
                    UserPolicyApi.getUserPoliciesV7(httpClient = httpClient)
                } else {
                    UserPolicyApi.getUserPolicies(httpClient = httpClient)
                }
            // error() throws IllegalStateException, which the generic catch logs, so a 404 or 500
            // ends as an empty list rather than a thrown failure.
            if (httpResponse.status != HttpStatusCode.OK) {
                error("getUserPolicies() failed with status ${httpResponse.status.value}")
            }

            val policies =
                if (useNewUserPoliciesEndpoint) {
                    httpResponse.body<UserPoliciesV7ResponseDTO>().data.policies
                } else {
                    httpResponse.body<List<PolicyDTO>>()
                }

            return policies.map { it.toPolicyObject() }
        } catch (ee: CancellationException) {
            throw ee
        } catch (e: Exception) {
            logger.logError(e, "getUserPolicies() failed with exception")
            emptyList()
        }
    }

    // Default provider that reports every feature flag as disabled.
    private object DisabledFeatureFlagProvider : FeatureFlagProvider {
        /**
         * With this default, every call takes the getUserPolicies endpoint and decodes a plain
         * list.
         */
        override suspend fun isEnabled(flag: String) = false
    }
}
