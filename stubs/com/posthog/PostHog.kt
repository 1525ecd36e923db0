// Stand-in for the PostHog analytics, feature-flag and session-replay SDK (com.posthog), which
// no registry serves. Analytics is not rebuilt: events, identities and person properties are
// written to the debug log and sent nowhere else. Flags are loaded from the config's host: a
// reload POSTs {host}/flags with the identified user's distinct id and the person properties set
// for flags ({"distinct_id": ..., "person_properties": {...}}) on a background thread and keeps
// the answer's flags ({"flags": {key: true, false or a variant}}); a flag that was not loaded
// (none, when the host can't be reached) answers its default. Only the members the app calls.
package com.posthog

import android.util.Log
import com.posthog.android.PostHogAndroidConfig
import com.posthog.kmp.FeatureFlagResult
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.json.JSONObject

object PostHog {
    private const val TAG = "PostHog"

    @Volatile
    internal var config: PostHogAndroidConfig? = null

    @Volatile
    var distinctId: String? = null
        private set

    private val personProperties = mutableMapOf<String, Any?>()

    @Volatile
    private var flags: Map<String, Any> = emptyMap()

    fun capture(event: String, properties: Map<String, Any?>? = null) {
        Log.d(TAG, "capture $event ${properties.orEmpty()}")
    }

    fun identify(distinctId: String, userProperties: Map<String, Any?>? = null) {
        this.distinctId = distinctId
        Log.d(TAG, "identify $distinctId ${userProperties.orEmpty()}")
    }

    /** Forgets the identity, its person properties for flags and its flags. */
    fun reset() {
        distinctId = null
        synchronized(personProperties) { personProperties.clear() }
        flags = emptyMap()
    }

    fun setPersonPropertiesForFlags(properties: Map<String, Any?>, reloadFeatureFlags: Boolean = true) {
        Log.d(TAG, "person properties for flags $properties")
        synchronized(personProperties) { personProperties.putAll(properties) }
        if (reloadFeatureFlags) reloadFeatureFlags()
    }

    /**
     * Loads the flags of the identified user from the config's host on a background thread, then
     * tells the config's listener and the callback (also when the load fails, keeping the flags
     * loaded before).
     */
    fun reloadFeatureFlags(callback: (() -> Unit)? = null) {
        val host = config?.host
        val request = JSONObject()
            .put("distinct_id", distinctId ?: JSONObject.NULL)
            .put("person_properties", JSONObject(synchronized(personProperties) { personProperties.toMap() }))
        thread {
            try {
                val connection = URL("${host?.trimEnd('/')}/flags").openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(request.toString().toByteArray()) }
                    val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).getJSONObject("flags")
                    flags = answer.keys().asSequence().associateWith { answer.get(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Log.d(TAG, "flags not loaded from $host: $e")
            }
            config?.onFeatureFlags?.invoke()
            callback?.invoke()
        }
    }

    /** A loaded flag is enabled when it is true or has a variant. */
    fun isFeatureEnabled(key: String, defaultValue: Boolean = false, sendFeatureFlagEvent: Boolean = true): Boolean =
        flags[key]?.let { it != false } ?: defaultValue

    /** The loaded flag's variant, else true or false. */
    fun getFeatureFlag(key: String, defaultValue: Any? = null, sendFeatureFlagEvent: Boolean = true): Any? =
        flags[key] ?: defaultValue

    fun getFeatureFlagResult(key: String, sendFeatureFlagEvent: Boolean = true): FeatureFlagResult? =
        flags[key]?.let { FeatureFlagResult(key, enabled = it != false, variant = it as? String) }
}
