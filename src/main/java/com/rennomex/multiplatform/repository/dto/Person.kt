/*
 * Serializable person keyed by id, whose election data decodes as null when the field is absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class Person(
    val id: String,
    val electionData: ElectionData? = null
)
