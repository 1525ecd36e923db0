/*
 * Holds mutable fetch settings as Kotlin Durations, defaulting to a one-minute timeout and a
 * twelve-hour minimum interval, with deprecated whole-second views over the same fields.
 */
package dev.gitlive.firebase.remoteconfig

import kotlin.ReplaceWith
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

val defaultFetchTimeout = 1.minutes
val defaultMinimumFetchInterval = 12.hours

data class FirebaseRemoteConfigSettings (
    var fetchTimeout: Duration = defaultFetchTimeout,
    var minimumFetchInterval: Duration = defaultMinimumFetchInterval
) {

    /**
     * The getter truncates to whole seconds, so a 90.5-second timeout reads as 90; the setter
     * overwrites fetchTimeout directly.
     */
    @Deprecated("Replaced with Kotlin Duration", ReplaceWith("fetchTimeout"))
    inline var fetchTimeoutInSeconds: Long
        get() = fetchTimeout.inWholeSeconds
        set(value) { fetchTimeout = value.seconds }

    @Deprecated("Replaced with Kotlin Duration", ReplaceWith("minimumFetchInterval"))
    inline var minimumFetchIntervalInSeconds: Long
        get() = minimumFetchInterval.inWholeSeconds
        set(value) { minimumFetchInterval = value.seconds }

}
