/*
 * Holds three campaign strings: two premium variants and a fallback.
 */
package com.rennomex.multiplatform.ui.onboarding

public data class MigrationPaywallCampaigns(
  val premium2999: String,
  val premium3999: String,
  val fallback: String,
)
