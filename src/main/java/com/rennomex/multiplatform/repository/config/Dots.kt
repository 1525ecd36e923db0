/*
 * Three booleans, one each for the top feed, special feed and special banner dots.
 */
package com.rennomex.multiplatform.repository.config

internal data class Dots(
  val topFeedDot: Boolean,
  val specialFeedDot: Boolean,
  val specialBannerDot: Boolean,
)
