/*
 * Adds helpers to FirebaseRemoteConfig: a deprecated seconds-based fetch that forwards to the
 * Duration overload, and a typed get that reads the value once and then converts it.
 */
package dev.gitlive.firebase.remoteconfig

import kotlin.ReplaceWith
import kotlin.time.Duration.Companion.seconds

@Deprecated("Replaced with Kotlin Duration", ReplaceWith("fetch(minimumFetchIntervalInSeconds.seconds)"))
suspend inline fun FirebaseRemoteConfig.fetch(minimumFetchIntervalInSeconds: Long) {
    fetch(minimumFetchIntervalInSeconds.seconds)
}


@Suppress("UNCHECKED_CAST")
inline fun <reified T> FirebaseRemoteConfig.get(key: String): T {
    val value = getValue(key)
    // The reified type picks the converter: get<Long>("k") calls asLong(), and asking for
    // FirebaseRemoteConfigValue returns the raw value unchanged.
    return when (T::class) {
        Boolean::class -> value.asBoolean()
        String::class -> value.asString()
        Long::class -> value.asLong()
        Double::class -> value.asDouble()
        FirebaseRemoteConfigValue::class -> value
        else -> TODO()
    } as T
}
