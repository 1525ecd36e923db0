/*
 * Bias record for one source within one interest; all three ratings may be null.
 */
package com.rennomex.multiplatform.repository.removal

/**
 * collapsed defaults to false so callers may omit it, and copy(collapsed = ...) changes only that
 * flag.
 */
data class RemovalBiasList(val sourceId: String,
                           val interestId: String,
                           val sourceName: String,
                           val biasRating: String?,
                           val originalRating: String?,
                           val yourRating: String?,
                           val collapsed: Boolean = false)
