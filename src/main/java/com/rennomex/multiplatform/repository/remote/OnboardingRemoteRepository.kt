/*
 * Reports a user's onboarding status to the server by wrapping it in an OnboardingBody, sending it
 * through OnboardingApi with the configurator's HTTP client, and logging an event when the call
 * succeeds.
 */
package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.OnboardingApi
import com.rennomex.multiplatform.repository.body.OnboardingBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import io.ktor.http.HttpStatusCode

public class OnboardingRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {
    public suspend fun trackOnboardingStatus(status: String) {
        val response = OnboardingApi.updateStatus(
            configurator.getHttpClient(),
            OnboardingBody(onboardingStatus = status)
        )
        // Only 204 No Content counts as success; other statuses return without logging or
        // signalling failure.
        if (response.status == HttpStatusCode.NoContent) {
            logs.logEvent("Analytics Updated")
        }
    }
}
