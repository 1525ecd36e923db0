package com.rennomex.multiplatform.ui.onboarding

/**
 * Parsed form of the feature-flag payload; image is passed to the image loader as its URL.
 */
public data class LandingScreenPayload(
  val image: String,
  val title: String,
  val subtitle: String,
)
