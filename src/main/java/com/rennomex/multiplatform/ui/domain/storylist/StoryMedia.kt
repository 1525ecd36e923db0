/*
 * Describes a story image by URL, size and placeholder and opt-in flags, with optional
 * attribution, author and caption.
 */
package com.rennomex.multiplatform.ui.domain.storylist

data class StoryMedia(
  var imageUrl: String,
  val optInMedia: Boolean,
  val isPlaceholder: Boolean,
  val width: Int,
  val height: Int,
  val attributionUrl: String? = null,
  val authorIcon: String? = null,
  val authorName: String? = null,
  val caption: String? = null
)
