/*
 * Serializable record of a named feature with an on/off flag and an integer limit.
 */
package com.rennomex.multiplatform.repository.dao.objects

import kotlinx.serialization.Serializable

@Serializable
data class PaidFeature(
    val id: String,
    val name: String,
    val enabled: Boolean,
    val limit: Int
)
