/*
 * Collection pill tap; source is normalized by collectionPostHogSource before logging.
 */
package com.rennomex.multiplatform.ui.posthog

data class CollectionPillClickPostHogProperties(
  val collectionId: String,
  val pillType: String,
  val labelLocalized: String,
  val source: String,
  val surface: String = "collection",
)
