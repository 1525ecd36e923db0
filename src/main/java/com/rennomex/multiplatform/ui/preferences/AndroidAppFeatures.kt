/*
 * Reports a named feature as enabled by reading the enabled flag that PaidFeatureStorage returns
 * for that name.
 */
package com.rennomex.multiplatform.ui.preferences

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AppFeatures

class AndroidAppFeatures(
    val storage: PaidFeatureStorage
) : AppFeatures {
    override fun isFeatureEnabled(name: String): Boolean {
        return storage.getFeature(name).enabled
    }
}
