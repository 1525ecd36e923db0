/*
 * Logs one impression and one dismiss for each shown subscription page. presented stores the
 * properties and the start time, and dismissed reads them back to build its payload and dwell
 * time. The dismissed flag pairs the two calls, and nowMillis is the only clock used.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.getSystemTimeInMillis
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap

class SubscriptionPagePosthogTracker(
    private val logger: MultiplatformLogger,
    private val nowMillis: () -> Long = ::getSystemTimeInMillis
) {
    private var currentProperties: SubscriptionPagePosthogProperties? = null
    private var presentedAtMillis: Long = 0L
    private var dismissed: Boolean = false

    fun presented(properties: SubscriptionPagePosthogProperties) {
        // While a page is shown and not yet dismissed, a new impression is ignored. After
        // dismissal, the next call starts a new page.
        if (currentProperties != null && !dismissed) return
        currentProperties = properties
        dismissed = false
        presentedAtMillis = nowMillis()

        val payload = buildMap<String, Any> {
            put("page_type", properties.pageType)
            put("entry_point", properties.entryPoint)
            // A blank offer id, a null price and a null isTrial are left out of the payload rather
            // than sent empty.
            properties.offerId?.takeIf { it.isNotBlank() }?.let { put("offer_id", it) }
            properties.price?.let { put("price", it.toDouble()) }
            properties.isTrial?.let { put("is_trial", it) }
        }.toImmutableMap()

        logger.logPostHogEvent("subscription:page_impression", payload)
    }

    fun dismissed(accepted: Boolean) {
        val props = currentProperties ?: return
        // Only the first dismiss after an impression is logged. Before any impression, props is
        // null and nothing is sent.
        if (dismissed) return
        dismissed = true

        // Converts to seconds and clamps at zero if the clock went backwards: presented at 1500 ms
        // and dismissed at 4000 ms gives 2.5.
        val elapsedSeconds = ((nowMillis() - presentedAtMillis).coerceAtLeast(0L) / 1000.0)
        val payload = persistentMapOf<String, Any>(
            "page_type" to props.pageType,
            "entry_point" to props.entryPoint,
            "option" to if (accepted) "accept" else "deny",
            "dwell_time" to elapsedSeconds
        )
        logger.logPostHogEvent("subscription:page_dismiss", payload)
    }
}
