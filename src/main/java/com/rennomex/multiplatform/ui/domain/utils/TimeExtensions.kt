/*
 * Parses timestamps and formats elapsed time as short labels such as "5min ago";
 * friendlyTimeDiffFromNow measures against the system clock and passes milliseconds to
 * friendlyTimeDiff.
 */
package com.rennomex.multiplatform.ui.domain.utils

import kotlin.math.max
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Parses an ISO-8601 instant such as "2024-05-01T10:15:30.000Z"; null or unparseable text gives
 * the current time.
 */
fun localDateFromIsoString(isoDate: String?): Instant {
    if (isoDate == null) return Clock.System.now()
    return try {
        Instant.parse(isoDate)
    } catch (e: IllegalArgumentException) {
        Clock.System.now()
    }
}

fun friendlyTimeDiffFromNow(momentInPast: Instant): String {
    val diff = Clock.System.now() - momentInPast
    return friendlyTimeDiff(diff.inWholeMilliseconds)
}

fun friendlyTimeDiff(timeDifferenceMilliseconds: Long): String {
    // Each unit is floored to at least 1, so zero or negative input reads "1min ago"; the first
    // unit under its threshold wins, e.g. 90,000,000 ms is 1500 minutes, 25 hours, then "1d ago".
    val minutes = max(1L, timeDifferenceMilliseconds / 1000 / 60)
    if (minutes < 60) return "${minutes}min ago"

    val hours = max(1L, timeDifferenceMilliseconds / 1000 / 60 / 60)
    if (hours < 24) return "${hours}h ago"

    val days = max(1L, timeDifferenceMilliseconds / 1000 / 60 / 60 / 24)
    if (days < 7) return "${days}d ago"

    val weeks = max(1L, timeDifferenceMilliseconds / 1000 / 60 / 60 / 24 / 7)
    if (weeks < 5) return "${weeks}wk ago"

    // average month length (about 30.42 days) in milliseconds
    val months = max(1L, (timeDifferenceMilliseconds / 2.6279999994240003E9).toLong())
    if (months < 12) return "${months}mo ago"

    val years = max(1L, timeDifferenceMilliseconds / 1000 / 60 / 60 / 24 / 365)
    return "${years}y ago"
}

/**
 * Index 0 is "First"; otherwise "First" needs at least two hours and an index other than total or
 * total - 1, e.g. index 3 of 10 after 3 hours is "First", index 9 is "Latest".
 */
fun friendlyTimeDiffSimplified(index: Int, total: Int, timeDifferenceMilliseconds: Long): String {
    val hours = max(1L, timeDifferenceMilliseconds / 1000 / 60 / 60)
    val latestTime: String = "Latest"

    if (index == 0) return "First"
    if (hours >= 2 && index != total && index != total - 1) return "First"

    return latestTime
}
