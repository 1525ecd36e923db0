package com.rennomex.multiplatform.ui.core

/**
 * Feature flag lookup by name; the environment may return no instance.
 */
interface AppFeatures {
    /**
     * Check if a feature is enabled or not
     */
    fun isFeatureEnabled(name: String): Boolean
}
