package com.rennomex.multiplatform.repository.core

/**
 * Provider interface for checking feature flags.
 */
interface FeatureFlagProvider {
    /**
     * Checks if a feature flag is enabled
     * @param flag The feature flag identifier
     * @return true if the feature flag is enabled
     */
    suspend fun isEnabled(flag: String): Boolean
}
