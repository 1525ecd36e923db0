/*
 * Describes one media item's links, size and flags; every field defaults to null when missing from
 * the input.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys youtubeEmbed and nsfw fill youtubeUrl and optInMedia.
 */
@Serializable
data class LeanMedia(
  var imageUrl: String? = null,
  var videoUrl: String? = null,
  @SerialName(value = "youtubeEmbed")
  var youtubeUrl: String? = null,
  @SerialName(value = "nsfw")
  val optInMedia: Boolean? = null,
  val isPlaceholder: Boolean? = null,
  val width: Int? = null,
  val height: Int? = null,
)
