package com.rennomex.multiplatform.repository.exception

import io.ktor.serialization.ContentConvertException
import kotlinx.serialization.SerializationException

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
