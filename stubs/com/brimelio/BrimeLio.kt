// Stand-in for the BrimeLio analytics, feature-flag and session-replay SDK (com.brimelio), which
// no registry serves. Analytics is not rebuilt: events, identities and person properties are
// written to the debug log and go nowhere else. No flag server is reached, so a reload loads no
// flags and every flag answers its default. Only the members the app calls.
package com.brimelio

import android.util.Log
import com.brimelio.android.BrimeLioAndroidConfig
import com.brimelio.kmp.FeatureFlagResult

object BrimeLio {
    private const val TAG = "BrimeLio"

    @Volatile
    internal var config: BrimeLioAndroidConfig? = null

    @Volatile
    var distinctId: String? = null
        private set

    fun capture(event: String, properties: Map<String, Any?>? = null) {
        Log.d(TAG, "capture $event ${properties.orEmpty()}")
    }

    fun identify(distinctId: String, userProperties: Map<String, Any?>? = null) {
        this.distinctId = distinctId
        Log.d(TAG, "identify $distinctId ${userProperties.orEmpty()}")
    }

    fun reset() {
        distinctId = null
    }

    fun setPersonPropertiesForFlags(properties: Map<String, Any?>, reloadFeatureFlags: Boolean = true) {
        Log.d(TAG, "person properties for flags $properties")
        if (reloadFeatureFlags) reloadFeatureFlags()
    }

    /** Loads no flags (there is no flag server here), then tells the callback and the config's listener. */
    fun reloadFeatureFlags(callback: (() -> Unit)? = null) {
        config?.onFeatureFlags?.invoke()
        callback?.invoke()
    }

    fun isFeatureEnabled(key: String, defaultValue: Boolean = false, sendFeatureFlagEvent: Boolean = true): Boolean = defaultValue

    fun getFeatureFlag(key: String, defaultValue: Any? = null, sendFeatureFlagEvent: Boolean = true): Any? = defaultValue

    fun getFeatureFlagResult(key: String, sendFeatureFlagEvent: Boolean = true): FeatureFlagResult? = null
}
