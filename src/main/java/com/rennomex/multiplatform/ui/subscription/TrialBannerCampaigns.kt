/*
 * Pairs the legacy (pl) and current (pc) pricing campaign values.
 */
package com.rennomex.multiplatform.ui.subscription

data class TrialBannerCampaigns(val pl: String, val pc: String)
