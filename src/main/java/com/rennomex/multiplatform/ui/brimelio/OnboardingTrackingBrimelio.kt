package com.rennomex.multiplatform.ui.brimelio

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

/**
 * The page impression and the continue click share page_type "interest_follow", so the two events
 * can be matched.
 */
fun MultiplatformLogger.trackOnboardingInterestFollowImpressionBrimeLio() {
    logBrimeLioEvent(
        eventName = "onboarding:page_impression",
        properties = persistentMapOf(
            "page_type" to "interest_follow",
        ),
    )
}

/**
 * This event uses the same "onboarding:" prefix as the page impression.
 */
fun MultiplatformLogger.trackOnboardingInterestFollowContinueBrimeLio() {
    logBrimeLioEvent(
        eventName = "onboarding:button_click",
        properties = persistentMapOf(
            "page_type" to "interest_follow",
            "button_type" to "continue",
        ),
    )
}
