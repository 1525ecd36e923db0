/*
 * Formats elapsed milliseconds as short relative-age text, moving up through minutes, hours, days,
 * weeks, months and years, and labels items in a sequence as First or Latest.
 */
package vc.ucic.domain

fun friendlyTimeDiff(timeDifferenceMilliseconds: Long): String {
    // Each unit is floored and raised to at least 1, so zero or negative input gives "1min ago";
    // 90 minutes falls through to "1h ago".
    val timeDiffInMin = maxOf(1, timeDifferenceMilliseconds / (60 * 1000))
    if (timeDiffInMin < 60) return "${timeDiffInMin}min ago"

    val timeDiffInH = maxOf(1, timeDifferenceMilliseconds / (60 * 60 * 1000))
    if (timeDiffInH < 24) return "${timeDiffInH}h ago"

    val timeDiffInDay = maxOf(1, timeDifferenceMilliseconds / (60 * 60 * 24 * 1000))
    if (timeDiffInDay < 7) return "${timeDiffInDay}d ago"

    val timeDiffInWeek = maxOf(1, timeDifferenceMilliseconds / (60 * 60 * 24 * 7 * 1000))
    // Weeks cover up to 34 days, so 30 days gives "4wk ago".
    if (timeDiffInWeek < 5) return "${timeDiffInWeek}wk ago"

    // average month length in milliseconds
    val timeDiffInMonths = maxOf(1L, (timeDifferenceMilliseconds / 2.6279999994240003E9).toLong())
    if (timeDiffInMonths < 12) return "${timeDiffInMonths}mo ago"

    val timeDiffInYear = maxOf(1, timeDifferenceMilliseconds / (60L * 60 * 24 * 365 * 1000))
    return "${timeDiffInYear}y ago"
}

fun friendlyTimeDiffSimplified(index: Int, total: Int, timeDifferenceMilliseconds: Long): String {
    val timeDiffInH = maxOf(1, timeDifferenceMilliseconds / (60 * 60 * 1000))

    // Index 0 is always "First"; other items are "First" only when at least 2 hours old and not
    // among the last two positions.
    return if (index == 0 || (timeDiffInH >= 2 && index != total && index != total - 1)) {
        "First"
    } else {
        "Latest"
    }
}
