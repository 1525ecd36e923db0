/*
 * Serializable payload wrapping a single required search text string.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class InstitutionSearchBody(
    val text: String,
)
