/*
 * Serializable wrapper that reads the collection object nested under a collection key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable data class GroundCollectionDataDTO(val collection: GroundCollectionDTO)
