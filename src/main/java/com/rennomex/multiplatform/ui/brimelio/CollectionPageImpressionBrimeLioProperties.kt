package com.rennomex.multiplatform.ui.brimelio

/** Collection detail screen page impression. */
data class CollectionPageImpressionBrimeLioProperties(
  val collectionId: String,
  /** One of [CollectionBrimeLioFilter] values. */
  val filter: String,
  val source: String,
  val surface: String = "collection",
)
