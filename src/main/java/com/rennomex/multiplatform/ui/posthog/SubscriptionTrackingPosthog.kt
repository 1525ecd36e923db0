/*
 * Names the PostHog events of the subscribe flow. Each logger extension forwards the caller's
 * property map unchanged under one fixed event name: modal confirm, purchase, purchase restore,
 * and the premium and vantage trial starts.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.ImmutableMap

object SubscriptionTrackingPosthog {
    fun MultiplatformLogger.trackModalConfirmPosthog(properties: ImmutableMap<String, Any>) {
        logPostHogEvent("Subscribe-ModalConfirm", properties)
    }

    fun MultiplatformLogger.trackPurchasePosthog(properties: ImmutableMap<String, Any>) {
        logPostHogEvent("Subscribe-Purchase", properties)
    }

    fun MultiplatformLogger.trackPurchaseRestorePosthog(properties: ImmutableMap<String, Any>) {
        logPostHogEvent("Subscribe-PurchaseRestore", properties)
    }

    fun MultiplatformLogger.trackTrialStartPremiumPosthogEvent(properties: ImmutableMap<String, Any>) {
        logPostHogEvent("trial-start-premium", properties)
    }

    fun MultiplatformLogger.trackTrialStartVantagePosthogEvent(properties: ImmutableMap<String, Any>) {
        logPostHogEvent("trial-start-vantage", properties)
    }
}
