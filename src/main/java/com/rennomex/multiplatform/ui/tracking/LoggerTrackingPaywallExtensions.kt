/*
 * Logs a paywall impression as a single analytics event, with constants for the entry points and
 * sources that callers pass in.
 */
package com.rennomex.multiplatform.ui.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.toImmutableMap

// Entry Locations
const val PAYWALL_IMPRESSION_ENTRY_POINT_ONBOARDING: String = "onboarding-flow"
const val PAYWALL_IMPRESSION_ENTRY_POINT_IN_APP_BANNER: String = "in-app-banner"

// Feature Sources
const val PAYWALL_IMPRESSION_SOURCE_DORNETIA = "Dornetia"
const val PAYWALL_IMPRESSION_SOURCE_GROUND = "Ground"

fun MultiplatformLogger.trackPaywallImpression(
    entryPoint: String,
    plan: String,
    source: String,
    campaign: String? = null,
    screen: String? = null
) {
    // These four keys are always present, and Option is fixed to Impression.
    val eventParams = mutableMapOf<String, String>(
        "EntryPoint" to entryPoint,
        "Option" to "Impression",
        "Plan" to plan,
        "Source" to source
    )

    // Campaign and Screen are added only when non-blank, so an empty value leaves the key out
    // instead of logging an empty string.
    if (!campaign.isNullOrBlank()) {
        eventParams["Campaign"] = campaign
    }

    if (!screen.isNullOrBlank()) {
        eventParams["Screen"] = screen
    }

    logAmplitudeEvent("Onboarding-FreeTrialImpression", eventParams.toImmutableMap()
    )
}
