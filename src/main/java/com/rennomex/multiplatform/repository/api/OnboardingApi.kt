/*
 * Sends one PUT request to the onboarding status path, carrying an OnboardingBody or an empty
 * body, and returns the HttpResponse for the caller to read. The request is built by hand on an
 * HttpRequestBuilder and run once through HttpStatement. The InternalAPI opt-in covers the direct
 * writes to the builder's body.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.OnboardingBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class)
object OnboardingApi {
    suspend fun updateStatus(httpClient: HttpClient, onboardingBody: OnboardingBody?): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.method = HttpMethod.Put
        httpRequestBuilder.url("v04/onboarding/status")
        // A null argument does not stop the call: it becomes NullBody, so the PUT goes out with no
        // payload. Both branches still record OnboardingBody as the body type.
        if (onboardingBody == null) {
            httpRequestBuilder.body = NullBody
            val type: KType? = try {
                typeOf<OnboardingBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(OnboardingBody::class, type)
        } else {
            httpRequestBuilder.body = onboardingBody
            val type: KType? = try {
                typeOf<OnboardingBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(OnboardingBody::class, type)
        }
        httpRequestBuilder.method = HttpMethod.Put
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }
}
