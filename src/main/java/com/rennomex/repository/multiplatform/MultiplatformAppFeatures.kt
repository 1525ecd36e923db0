/*
 * Answers whether a named feature is enabled by reading that feature's enabled flag from the
 * paid-feature storage.
 */
package com.rennomex.repository.multiplatform

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AppFeatures

class MultiplatformAppFeatures(
    val storage: PaidFeatureStorage,
) : AppFeatures {
    override fun isFeatureEnabled(name: String): Boolean = storage.getFeature(name).enabled
}
