/*
 * Request payload with a nullable institution code, a required time zone id, and optional state,
 * push and installation identifiers.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class InstitutionBody(
    val code: String?,
    val state: String? = null,
    val timeZoneId: String,
    val pushId: String? = null,
    val installationId: String? = null,
)
