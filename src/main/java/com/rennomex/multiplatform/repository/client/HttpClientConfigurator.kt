/*
 * Builds and holds Ktor HTTP clients for the endpoint in the project's HttpClientConfig. There is
 * one shared client that sends the session id and checks responses, and there are fresh clients
 * that send neither. Each client runs on the engine returned by getEngine(interceptors). A private
 * extension on Ktor's config installs content negotiation, user agent, backend request tracing,
 * logging and default request settings, in that order. The shared client sits in a mutable field:
 * recreateClient closes it and swaps in a new instance, so any reference kept from before points
 * at a closed client.
 */
package com.rennomex.multiplatform.repository.client

import com.rennomex.multiplatform.repository.getEngine
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.UserAgent
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class HttpClientConfigurator(
    val config: HttpClientConfig,
    val logger: MultiplatformLogger,
    val interceptors: MultiplatformInterceptors
) {

    /**
     * Built during construction, after the constructor properties are set, so config, logger and
     * interceptors are already available to createClient.
     */
    private var client: HttpClient = createClient()

    /**
     * Returns whichever instance is current, which changes after each recreateClient call.
     */
    fun getHttpClient(): HttpClient {
        return client
    }

    /** The same client as getHttpClient(), read as a property. */
    val httpClient: HttpClient
        @JvmName("httpClient") get() = client

    /** A new client as from getHttpClientWithoutAuth(), read as a property. */
    val httpClientWithoutAuth: HttpClient
        /**
         * Every read builds and returns a new client; two reads never give the same instance.
         */
        @JvmName("httpClientWithoutAuth") get() = getHttpClientWithoutAuth()

    /**
     * Each call creates a separate client that closeClient and recreateClient never touch, so
     * closing it is up to the caller.
     */
    fun getHttpClientWithoutAuth(): HttpClient {
        return HttpClient(getEngine(interceptors)) {
            configureClientWithoutAuth(this@HttpClientConfigurator)
        }
    }

    fun closeClient() {
        client.close()
    }

    fun createClient(): HttpClient {
        return HttpClient(getEngine(interceptors)) {
            configureClient(this@HttpClientConfigurator)
        }
    }

    /**
     * Closing comes first, so between the two steps the field still holds the closed client; a
     * concurrent caller of getHttpClient could receive it.
     */
    fun recreateClient() {
        closeClient()
        client = createClient()
    }

    /**
     * Ktor's HttpClientConfig is written out in full because the simple name refers to the
     * constructor's config type. Settings are read from the configurator argument, while install
     * and defaultRequest come from the Ktor receiver.
     */
    private fun io.ktor.client.HttpClientConfig<*>.configureClient(configurator: HttpClientConfigurator) {
        install(ContentNegotiation) {
            configurator.configureContentNegotiation(this)
        }

        install(UserAgent) {
            configurator.configureUserAgent(this)
        }

        installBackendRequestTracing(configurator.logger)

        install(Logging) {
            configurator.configureLogging(this)
        }

        defaultRequest {
            configurator.configureDefaultRequest(this)
        }

        // Only the authenticated client gets this validator; clients built by
        // configureClientWithoutAuth skip it.
        HttpResponseValidator {
            configurator.configureResponseValidator(this)
        }
    }

    private fun io.ktor.client.HttpClientConfig<*>.configureClientWithoutAuth(configurator: HttpClientConfigurator) {
        install(ContentNegotiation) {
            configurator.configureContentNegotiationWithoutAuth(this)
        }

        install(UserAgent) {
            configurator.configureUserAgentWithoutAuth(this)
        }

        // Tracing is installed before Logging here as well, matching the authenticated client.
        installBackendRequestTracing(configurator.logger)

        install(Logging) {
            configurator.configureLoggingWithoutAuth(this)
        }

        defaultRequest {
            configurator.configureDefaultRequestWithoutAuth(this)
        }
    }

    private fun configureContentNegotiation(config: ContentNegotiationConfig) {
        config.json(json = Json {
            configureJson(this)
        })
    }

    private fun configureJson(builder: JsonBuilder) {
        builder.prettyPrint = false
        builder.isLenient = true
        // Unknown JSON fields in responses are skipped instead of failing decoding, and lenient
        // parsing accepts loosely formatted input.
        builder.ignoreUnknownKeys = true
    }

    private fun configureUserAgent(config: UserAgentConfig) {
        config.agent = this.config.userAgent
    }

    private fun configureLogging(config: LoggingConfig) {
        config.logger = object : Logger {
            override fun log(message: String) {
                // Failures inside the app logger are swallowed, so a logging error never aborts
                // the HTTP call.
                runCatching { logger.logEvent(message) }
            }
        }

        // If isDebug throws, getOrDefault yields false and logging is turned off (NONE).
        config.level = if (runCatching {
                logger.isDebug()
            }.getOrDefault(false))
            LogLevel.ALL
        else LogLevel.NONE

        // Keep the session token out of the request logs
        config.sanitizeHeader { header -> header == HttpHeaders.Authorization }
    }

    private fun configureDefaultRequest(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.url(config.endpoint)
        builder.header(HttpHeaders.ContentType, ContentType.Application.Json)
        builder.header(HttpHeaders.AcceptLanguage, config.language)

        // The session id is sent exactly as stored, with no scheme prefix added.
        builder.header(HttpHeaders.Authorization, config.sessionId)

        // A versionName of "3.2" produces the header value "and_3.2".
        builder.header("x-gn-v", "and_" + config.versionName)
    }

    private fun configureResponseValidator(config: HttpCallValidatorConfig) {
        // This block only logs. It throws nothing, so a non-2xx response still reaches the caller
        // as a normal response.
        config.validateResponse { response ->
            if (!response.status.isSuccess()) {
                val error: String = when {
                    response.status == HttpStatusCode.Unauthorized -> {
                        "Unauthorized request"
                    }
                    response.status == HttpStatusCode.Forbidden -> {
                        "${response.status.value} Missing API key."
                    }
                    response.status == HttpStatusCode.NotFound -> {
                        "Invalid Request"
                    }
                    response.status == HttpStatusCode.UpgradeRequired -> {
                        "Upgrade to VIP"
                    }
                    response.status == HttpStatusCode.RequestTimeout -> {
                        "Network Timeout"
                    }
                    // HttpStatusCode compares by numeric value, so this covers 500 to 504. For
                    // example, 502 yields "502 Server Error", while 505 falls through to "Network
                    // error!".
                    response.status in HttpStatusCode.InternalServerError..HttpStatusCode.GatewayTimeout -> {
                        "${response.status.value} Server Error"
                    }
                    else -> {
                        "Network error!"
                    }
                }

                // Both responseStatus and errorCode carry the HTTP status value, because no
                // body-level code is parsed here.
                logger.logError(
                    GroundApiException(
                        responseStatus = response.status.value,
                        errorCode = response.status.value,
                        errorText = error
                    ), "Network Exception"
                )
            }
        }
    }

    private fun configureContentNegotiationWithoutAuth(config: ContentNegotiationConfig) {
        config.json(json = Json {
            configureJsonWithoutAuth(this)
        })
    }

    private fun configureJsonWithoutAuth(builder: JsonBuilder) {
        builder.prettyPrint = false
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
    }

    private fun configureUserAgentWithoutAuth(config: UserAgentConfig) {
        config.agent = this.config.userAgent
    }

    /**
     * No header sanitizing is set up, since this client's defaults never add an Authorization
     * header.
     */
    private fun configureLoggingWithoutAuth(config: LoggingConfig) {
        config.logger = object : Logger {
            override fun log(message: String) {
                runCatching { logger.logEvent(message) }
            }
        }

        config.level = if (runCatching {
                logger.isDebug()
            }.getOrDefault(false))
            LogLevel.ALL
        else LogLevel.NONE
    }

    /**
     * Same defaults as configureDefaultRequest but with no Authorization header, so these requests
     * go out without the session id.
     */
    private fun configureDefaultRequestWithoutAuth(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.url(config.endpoint)
        builder.header(HttpHeaders.ContentType, ContentType.Application.Json)
        builder.header(HttpHeaders.AcceptLanguage, config.language)
        builder.header("x-gn-v", "and_" + config.versionName)
    }

}
