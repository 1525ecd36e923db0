/*
 * Data class bundling a platform string with two callbacks that each take a String.
 */
package com.rennomex.multiplatform.ui.compose.navigation

public data class MainSubscriptionBannerHost(
  public val platform: String,
  public val openPromotionalOffer: (String) -> Unit,
  public val openFreeTrial: (String) -> Unit,
)
