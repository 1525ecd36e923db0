/*
 * Serializable data record for one feed, with flags marking it special or expired.
 */
package com.rennomex.multiplatform.repository.manager

import kotlinx.serialization.Serializable

@Serializable
data class Feed(
    val id: String,
    val feedId: String,
    val endPoint: String,
    val text: String,
    val isSpecial: Boolean,
    val isExpired: Boolean,
)
