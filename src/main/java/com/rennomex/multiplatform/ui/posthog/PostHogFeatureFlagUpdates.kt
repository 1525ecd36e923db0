package com.rennomex.multiplatform.ui.posthog

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes a revision counter for PostHog feature flags.
 */
interface PostHogFeatureFlagUpdates {
    /**
     * Revision of the feature flags.
     * UI that depends on feature flags should observe this.
     */
    val featureFlagRevision: StateFlow<Long>
}
