package com.rennomex.multiplatform.ui.viewmodel

/**
 * SavedStateHandle key for the campaign argument that the view model requires.
 */
internal const val MIGRATION_PAYWALL_CAMPAIGN = "migrationPaywallCampaign"
