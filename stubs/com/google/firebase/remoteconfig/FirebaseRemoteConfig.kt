// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// serves. The in-app defaults work as in the real library: setDefaultsAsync reads the
// <defaultsMap> XML resource and the getters answer from it. Firebase's config server is not
// reached, so a fetch fails and no fetched value is ever activated.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<ConfigUpdateListener>()

    @Volatile
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Replaces the defaults with the key/value entries of the given XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = try {
        val parsed = readDefaults(resourceId)
        defaults.clear()
        defaults.putAll(parsed)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(FirebaseRemoteConfigException("Could not read the defaults resource", e))
    }

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners += listener
        return ConfigUpdateListenerRegistration { listeners -= listener }
    }

    /** The config server is not reachable from this build: the fetch fails and nothing changes. */
    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(FirebaseRemoteConfigException("The Remote Config server is not available in this build"))

    fun getString(key: String): String = defaults[key] ?: ""

    /** "1", "true", "t", "yes", "y" and "on" (any case) are true; anything else is false. */
    fun getBoolean(key: String): Boolean = defaults[key]?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = defaults[key]?.trim()?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = defaults[key]?.trim()?.toDoubleOrNull() ?: 0.0

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val result = mutableMapOf<String, String>()
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) result[key] = value ?: ""
                    if (parser.name == "entry") {
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
        }
        return result
    }

    companion object {
        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** Like the real library, needs the default FirebaseApp: throws when it is not initialized. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: synchronized(this) {
                instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
            }
    }
}

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        private var minimumFetchInterval = 12 * 60 * 60L
        private var fetchTimeout = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchInterval = seconds }

        fun setFetchTimeoutInSeconds(seconds: Long): Builder = apply { fetchTimeout = seconds }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchInterval, fetchTimeout)
    }
}

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

class ConfigUpdate(val updatedKeys: Set<String>)

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

open class FirebaseRemoteConfigException(message: String, cause: Throwable? = null) :
    com.google.firebase.FirebaseException(message, cause ?: RuntimeException(message)) {
    val code: Code = Code.UNKNOWN

    enum class Code { UNKNOWN, CONFIG_UPDATE_STREAM_ERROR, CONFIG_UPDATE_MESSAGE_INVALID, CONFIG_UPDATE_NOT_FETCHED, CONFIG_UPDATE_UNAVAILABLE }
}
