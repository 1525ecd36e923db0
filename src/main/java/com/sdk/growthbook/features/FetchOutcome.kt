/*
 * Sealed result of one fetch attempt, so an exhaustive when must handle a decoded payload, a
 * not-modified reply or a failure with its source.
 */
package com.sdk.growthbook.features

import com.sdk.growthbook.utils.GBError

/** Outcome of one fetch attempt. */
internal sealed interface FetchOutcome {
    data class Ready(
        val payload: DecodedPayload,
        val source: Source,
        val authoritative: Boolean,
    ) : FetchOutcome

    data object NotModified : FetchOutcome
    data class Failed(val error: GBError, val source: Source) : FetchOutcome
}
