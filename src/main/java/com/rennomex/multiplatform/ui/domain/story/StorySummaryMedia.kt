/*
 * Describes one story image with its event id, size and optional attribution; only the blur flag
 * can change, which also changes equality.
 */
package com.rennomex.multiplatform.ui.domain.story

data class StorySummaryMedia(
  val imageUrl: String,
  val eventId: String,
  val mediaWidth: Int,
  val mediaHeight: Int,
  var isMediaBlurred: Boolean,
  val attributionIcon: String? = null,
  val authorName: String? = null,
  val attributionUrl: String? = null,
  val caption: String? = null,
  val title: String? = null,
)
