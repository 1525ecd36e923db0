package com.rennomex.multiplatform.ui.brimelio

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.ImmutableMap

/**
 * Thin wrappers that pin each event name; callers supply the whole property map unchanged.
 */
object SubscriptionTrackingBrimelio {
    fun MultiplatformLogger.trackModalConfirmBrimelio(properties: ImmutableMap<String, Any>) {
        // These names use a different style from the page tracker's "subscription:" events, so
        // renaming any of them changes what the analytics side receives.
        logBrimeLioEvent("Subscribe-ModalConfirm", properties)
    }

    fun MultiplatformLogger.trackPurchaseBrimelio(properties: ImmutableMap<String, Any>) {
        logBrimeLioEvent("Subscribe-Purchase", properties)
    }

    fun MultiplatformLogger.trackPurchaseRestoreBrimelio(properties: ImmutableMap<String, Any>) {
        logBrimeLioEvent("Subscribe-PurchaseRestore", properties)
    }

    fun MultiplatformLogger.trackTrialStartPremiumBrimelioEvent(properties: ImmutableMap<String, Any>) {
        logBrimeLioEvent("trial-start-premium", properties)
    }

    fun MultiplatformLogger.trackTrialStartVantageBrimelioEvent(properties: ImmutableMap<String, Any>) {
        logBrimeLioEvent("trial-start-vantage", properties)
    }
}
