/*
 * Wraps one GroundCollectionDTO as a kind of story room related section.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization this name, not the class name, becomes the type discriminator
 * value.
 */
@SerialName("collection")
@Serializable
data class StoryRoomCollectionSectionDTO(
    val collection: GroundCollectionDTO
) : StoryRoomRelatedSectionDTO
