/*
 * Turns briefing feed sections into PostHog page impression properties in two steps.
 * postHogFeedType sorts a section into one of three keys, and briefingPageImpressionProperties
 * maps each key to a fixed feed type, family and id. A null at either step leaves the section
 * untracked.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.briefing.isBlindspotSection

fun UnifiedFeedSection.briefingPageImpressionProperties(): BriefingPageImpressionPostHogProperties? {
    val type = postHogFeedType() ?: return null
    // The key "forYou" becomes feed type "for_you", but its feed id keeps the camel-case spelling,
    // the same triple the legacy mapping gives for "my feed".
    return when (type) {
        "blindspot" -> BriefingPageImpressionPostHogProperties(
            feedType = "blindspot",
            feedFamily = "collections",
            feedId = "blindspot",
        )

        "top" -> BriefingPageImpressionPostHogProperties(
            feedType = "top",
            feedFamily = "top",
            feedId = "top",
        )

        "forYou" -> BriefingPageImpressionPostHogProperties(
            feedType = "for_you",
            feedFamily = "custom",
            feedId = "forYou",
        )

        else -> null
    }
}

fun UnifiedFeedSection.postHogFeedType(): String? = when {
    // This is checked first, so a section that passes isBlindspotSection is reported as blindspot
    // even if its type is "top" or "forYou".
    isBlindspotSection() -> "blindspot"
    type == "top" -> "top"
    type == "forYou" -> "forYou"
    else -> null
}

/**
 * The same properties for the legacy news feed, whose sections are named by feed title ("Top
 * Stories", "My Feed", "Blindspot"); other sections give null and send no event.
 */
fun legacyBriefingPageImpressionProperties(section: String): BriefingPageImpressionPostHogProperties? =
    when (section.lowercase()) {
        "blindspot" -> BriefingPageImpressionPostHogProperties("blindspot", "collections", "blindspot")
        "top stories" -> BriefingPageImpressionPostHogProperties("top", "top", "top")
        "my feed" -> BriefingPageImpressionPostHogProperties("for_you", "custom", "forYou")
        else -> null
    }
