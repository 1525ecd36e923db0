/*
 * Serializable institution record whose id, name and icon must always be present.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InstitutionSearchDTO(
   val id: String,
    val name: String,
    val icon: String,
    val externalIdType: String? = null,
    val externalId: String? = null,
    val loginLink: String? = null,
    val instructionsLink: String? = null
)
