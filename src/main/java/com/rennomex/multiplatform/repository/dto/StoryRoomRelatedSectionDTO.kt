/*
 * Sealed serializable root type, so kotlinx.serialization decodes related sections polymorphically
 * into subtypes.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
sealed interface StoryRoomRelatedSectionDTO
