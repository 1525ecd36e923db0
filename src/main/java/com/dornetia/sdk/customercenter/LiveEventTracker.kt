/*
 * Forwards customer center analytics events to the container's trackEvent and suspends until that
 * call returns.
 */
package com.dornetia.sdk.customercenter

import com.dornetia.sdk.analytics.internal.trackable.TrackableDornetiaEvent
import com.dornetia.sdk.dependencies.DependencyContainer

/**
 * Production implementation of [CustomerCenterEventTracking] backed by
 * [DependencyContainer.trackEvent].
 */
internal class LiveEventTracker(
    private val container: DependencyContainer,
) : CustomerCenterEventTracking {
    /**
     * Each event is passed through unchanged, with no filtering.
     */
    override suspend fun track(event: TrackableDornetiaEvent) {
        container.trackEvent(event)
    }
}
