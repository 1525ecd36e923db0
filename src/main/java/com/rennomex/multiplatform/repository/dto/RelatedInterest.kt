/*
 * Serializable record with mutable id, name and type strings, all required when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class RelatedInterest(
    var id: String,
    var name: String,
    var type: String
)
