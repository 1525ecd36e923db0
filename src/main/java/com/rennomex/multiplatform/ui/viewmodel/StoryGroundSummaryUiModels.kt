/*
 * Maps each coverage filter to the story room subscription tier it requires, with null meaning no
 * tier is required.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId

/**
 * There is no else branch, so a new CoverageFilterId value will not compile until it is placed in
 * one of these groups.
 */
fun CoverageFilterId.storyRoomRequiredTier(): StoryRoomRequiredTier? = when (this) {
    CoverageFilterId.HIGH_FACTUALITY,
    CoverageFilterId.RECENT_AND_FACTUAL -> StoryRoomRequiredTier.PREMIUM

    CoverageFilterId.ALTERNATIVE_MEDIA -> StoryRoomRequiredTier.VANTAGE

    CoverageFilterId.PRIMARY,
    CoverageFilterId.NO_PAYWALLS,
    CoverageFilterId.LEFT,
    CoverageFilterId.CENTER,
    CoverageFilterId.RIGHT,
    CoverageFilterId.FAR_LEFT,
    CoverageFilterId.FAR_RIGHT -> StoryRoomRequiredTier.PRO

    CoverageFilterId.ALL,
    CoverageFilterId.SUGGESTED,
    CoverageFilterId.NO_ALTERNATIVE_MEDIA,
    CoverageFilterId.LOCAL,
    CoverageFilterId.INDEPENDENT,
    CoverageFilterId.UNKNOWN -> null
}
