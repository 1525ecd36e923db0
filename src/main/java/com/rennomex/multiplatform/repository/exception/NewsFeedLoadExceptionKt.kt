package com.rennomex.multiplatform.repository.exception

import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.IOException

/**
 * Failure kinds treated as transient for the news feed: I/O errors
 * (`IOException`), client timeouts, HTTP 408, 429 and 5xx.
 */
internal fun Throwable.isTransientFeedFailure(): Boolean = when (this) {
    is GroundApiException ->
        responseStatus == 408 || responseStatus == 429 || responseStatus in 500..599
    is IOException, is HttpRequestTimeoutException -> true
    else -> false
}
