/*
 * Holds one feed component that kotlinx.serialization identifies by the serial name "topic",
 * carrying text, an image, a call to action, stories and component ids.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and subtype are required; every other field defaults to null or an empty list, so input
 * without those keys still decodes.
 */
@Serializable
@SerialName("topic")
public data class FeedV7TopicDTO(
  override val id: String,
  val subtype: String,
  val title: String? = null,
  val image: FeedV7ImageDTO? = null,
  val description: String? = null,
  val cta: FeedV7CtaDTO? = null,
  val componentIds: List<String> = emptyList(),
  val youFollow: Boolean? = null,
  val groupId: String? = null,
  val stories: List<FeedV7StoryDTO> = emptyList(),
) : FeedV7ComponentDTO
