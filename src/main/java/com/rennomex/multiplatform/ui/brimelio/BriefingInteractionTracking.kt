package com.rennomex.multiplatform.ui.brimelio

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.briefing.isBlindspotSection

/**
 * Returns null for sections with no BrimeLio feed type, so callers skip the event.
 */
fun UnifiedFeedSection.briefingPageImpressionProperties(): BriefingPageImpressionBrimeLioProperties? {
    // The internal key "forYou" maps to the reported feed type "for_you", while feedId keeps
    // "forYou".
    val type = brimeLioFeedType() ?: return null
    return when (type) {
        "blindspot" -> BriefingPageImpressionBrimeLioProperties(
            feedType = "blindspot",
            feedFamily = "collections",
            feedId = "blindspot",
        )

        "top" -> BriefingPageImpressionBrimeLioProperties(
            feedType = "top",
            feedFamily = "top",
            feedId = "top",
        )

        "forYou" -> BriefingPageImpressionBrimeLioProperties(
            feedType = "for_you",
            feedFamily = "custom",
            feedId = "forYou",
        )

        else -> null
    }
}

fun UnifiedFeedSection.brimeLioFeedType(): String? = when {
    // The blindspot check runs first, so it wins even when the section's type is "top" or
    // "forYou".
    isBlindspotSection() -> "blindspot"
    type == "top" -> "top"
    type == "forYou" -> "forYou"
    else -> null
}

/**
 * The same properties for the legacy news feed, whose sections are named by feed title ("Top
 * Stories", "My Feed", "Blindspot"); other sections give null and send no event.
 */
fun legacyBriefingPageImpressionProperties(section: String): BriefingPageImpressionBrimeLioProperties? =
    when (section.lowercase()) {
        "blindspot" -> BriefingPageImpressionBrimeLioProperties("blindspot", "collections", "blindspot")
        "top stories" -> BriefingPageImpressionBrimeLioProperties("top", "top", "top")
        "my feed" -> BriefingPageImpressionBrimeLioProperties("for_you", "custom", "forYou")
        else -> null
    }
