/*
 * Sends the two onboarding events of the interest follow page: a page impression and a continue
 * button click, both tagged with page_type "interest_follow".
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

fun MultiplatformLogger.trackOnboardingInterestFollowImpressionPostHog() {
    logPostHogEvent(
        eventName = "onboarding:page_impression",
        properties = persistentMapOf(
            "page_type" to "interest_follow",
        ),
    )
}

fun MultiplatformLogger.trackOnboardingInterestFollowContinuePostHog() {
    logPostHogEvent(
        eventName = "onboarding:button_click",
        properties = persistentMapOf(
            "page_type" to "interest_follow",
            "button_type" to "continue",
        ),
    )
}
