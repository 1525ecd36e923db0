package com.rennomex.multiplatform.ui.viewmodel

/**
 * Key under which the paywall campaign value is stored or passed; both sides must use this same
 * string.
 */
const val STORY_PAYWALL_CAMPAIGN = "storyPaywallCampaign"
