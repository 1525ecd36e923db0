package com.rennomex.multiplatform.ui.brimelio

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes a revision counter for BrimeLio feature flags.
 */
interface BrimeLioFeatureFlagUpdates {
    /**
     * Revision of the feature flags.
     * UI that depends on feature flags should observe this.
     */
    val featureFlagRevision: StateFlow<Long>
}
