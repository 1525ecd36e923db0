/*
 * Sends an onboarding status string to the server over the shared HTTP client and logs an event
 * only when the server answers 204 No Content.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.OnboardingApi
import com.rennomex.multiplatform.repository.body.OnboardingBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.http.HttpStatusCode

class OnboardingRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logs: MultiplatformLogger
) {
    suspend fun trackOnboardingStatus(status: String) {
        val response = OnboardingApi.updateStatus(
            httpClient = configurator.httpClient,
            onboardingBody = OnboardingBody(onboardingStatus = status),
        )
        
        // Any status other than 204 returns normally, with no log and no exception.
        if (response.status == HttpStatusCode.NoContent) {
            logs.logEvent("Analytics Updated")
        }
    }
}
