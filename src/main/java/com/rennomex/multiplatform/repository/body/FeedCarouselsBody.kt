/*
 * Serializable payload holding a required feed type and an optional feed id, which decodes as null
 * when absent.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class FeedCarouselsBody(val feedType: String, val feedId: String? = null)
