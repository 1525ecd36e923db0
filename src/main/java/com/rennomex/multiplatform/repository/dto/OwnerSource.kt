/*
 * Serializable record of four required strings, held in lists by OwnerData's sources field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class OwnerSource(
    val id: String,
    val refId: String,
    val interestId: String,
    val name: String,
)
