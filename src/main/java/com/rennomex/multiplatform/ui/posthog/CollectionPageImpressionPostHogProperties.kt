package com.rennomex.multiplatform.ui.posthog

/** Collection detail screen page impression. */
data class CollectionPageImpressionPostHogProperties(
  val collectionId: String,
  /** One of [CollectionPostHogFilter] values. */
  val filter: String,
  val source: String,
  val surface: String = "collection",
)
