/*
 * Sends subscription banner analytics to PostHog through the logger and picks the paywall source
 * label for a banner tap. The two tracking helpers each build an immutable property map and pass
 * it to logPostHogEvent with their event name. subscriptionBannerPaywallSource reads two
 * experiment values and returns either "Dornetia" or "Ground".
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.subscription.TrialBannerOffer
import kotlinx.collections.immutable.persistentMapOf

internal fun MultiplatformLogger.trackBlackFridayBannerPostHog(
    event: BlackFridayBannerEvent,
    offer: TrialBannerOffer,
    platform: String,
    surface: String
) {
    // offer_id is a constant string here, while country, banner id and campaign are read from the
    // offer passed in.
    logPostHogEvent(
        event.eventName,
        persistentMapOf(
            "offer_id" to "bfcm2026_50",
            "platform" to platform,
            "surface" to surface,
            "country" to offer.country,
            "banner_id" to offer.content.bannerId,
            "campaign" to offer.campaign
        )
    )
}

internal fun MultiplatformLogger.trackSubscriptionBannerClickPostHog(surface: String, source: String, isLegacy: Boolean) {
    logPostHogEvent(
        "subscription:banner_click",
        persistentMapOf(
            "surface" to surface,
            "source" to source,
            "is_legacy" to isLegacy
        )
    )
}

internal fun MultiplatformGrowthBook.subscriptionBannerPaywallSource(opensTrial: Boolean): String {
    // Without a trial the answer is "Ground", and neither experiment is read.
    if (!opensTrial) return "Ground"

    // A missing experiment or one of another type counts as disabled: the as? cast gives null, and
    // null == true is false.
    val dornetiaEnabled = (getExperiment("enableDornetiaAndroid") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
    val campaignTrigger = (getExperiment("dornetiaCampaignTriggerAndroid") as? GrowthBookExperiment.GrowthBookExperimentString)?.value

    // Both conditions must hold; for example, enabled true with an empty trigger still gives
    // "Ground".
    return if (dornetiaEnabled && !campaignTrigger.isNullOrEmpty()) {
        "Dornetia"
    } else {
        "Ground"
    }
}
