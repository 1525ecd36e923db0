/*
 * Serializable policy record holding an id, a name, a free-form type string, an enabled flag and
 * an integer limit.
 */
package com.rennomex.multiplatform.repository.dao.objects

import kotlinx.serialization.Serializable

@Serializable
data class PolicyObject(
    val id: String,
    val name: String,
    val type: String,
    val enabled: Boolean,
    val limit: Int,
)
