package com.rennomex.multiplatform.ui.onboarding

import coil3.Image

/**
 * The landing screen's experiment copy with its image already loaded.
 */
data class LandingScreenContent(
  val title: String,
  val subtitle: String,
  val image: Image,
)
