/*
 * Serializable pairing of a collection reference with its FollowableStateDTO, nested in that order
 * when encoded.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable data class FollowableCollectionDTO(val reference: FollowableCollectionReferenceDTO, val state: FollowableStateDTO)
