package com.rennomex.multiplatform.repository.exception

import io.ktor.serialization.ContentConvertException
import kotlinx.serialization.SerializationException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.IOException

/**
 * Raised when the news-feed load fails. Carries a coarse [stage] and the
 * name of the underlying [cause]'s class in its message.
 *
 * The cause is attached **unless it carries a (de)serialization failure**
 * ([SerializationException] or Ktor's [ContentConvertException], at any
 * depth); other failures keep their cause.
 */
class NewsFeedLoadException(
    stage: String,
    cause: Throwable
) : Exception(
    "News feed failed at $stage (${cause::class.simpleName})",
    if (cause.hasSerializationFailure()) null else cause
) {
    /**
     * Walks the whole cause chain until a null cause, so a serialization failure wrapped several
     * levels deep still drops the cause.
     */
    private companion object {
        /**
         * An exception that is itself a SerializationException also counts, since the sequence
         * starts at this.
         */
        fun Throwable.hasSerializationFailure(): Boolean =
            generateSequence(this) { it.cause }
                .any { it is SerializationException || it is ContentConvertException }
    }
}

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
