/*
 * Serializable reference that identifies a collection by a single string key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable data class FollowableCollectionReferenceDTO(val key: String)
