/*
 * Bridges the kotlinx.datetime Instant and kotlin.time.Instant types so callers holding the older
 * type can still get offsets and local times. Functions that return an Instant compute with the
 * standard-library type and convert back through toDeprecatedInstant. Functions that take one call
 * toStdlibInstant first. None of them share state.
 */
package unnamed

import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toDeprecatedInstant
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toStdlibInstant

/**
 * The time zone's rules decide the start of the day, so it is the earliest instant of that date
 * and not always midnight when a transition skips it.
 */
internal fun LocalDate.toInstantAtStartOfDay(timeZone: TimeZone): Instant {
    return atStartOfDayIn(timeZone).toDeprecatedInstant()
}

@Deprecated(
    "kotlinx.datetime.Instant is superseded by kotlin.time.Instant",
    ReplaceWith("this.offsetAt(instant.toStdlibInstant())"),
)
internal fun TimeZone.offsetAtInstant(instant: Instant): UtcOffset {
    return offsetAt(instant.toStdlibInstant())
}

internal fun kotlin.time.Instant.stdInstantOffsetIn(timeZone: TimeZone): UtcOffset {
    return timeZone.offsetAt(this)
}

@Deprecated(
    "kotlinx.datetime.Instant is superseded by kotlin.time.Instant",
    ReplaceWith("this.toStdlibInstant().offsetIn(timeZone)"),
)
internal fun Instant.deprecatedInstantOffsetIn(timeZone: TimeZone): UtcOffset {
    return timeZone.offsetAt(this.toStdlibInstant())
}

internal fun LocalDateTime.localDateTimeToInstantIn(timeZone: TimeZone): Instant {
    return toInstant(timeZone).toDeprecatedInstant()
}

/**
 * A fixed offset needs no zone rules, so the result is never ambiguous, unlike
 * localDateTimeToInstantIn, which has to resolve gaps and overlaps.
 */
internal fun LocalDateTime.localDateTimeToInstantAtOffset(offset: UtcOffset): Instant {
    return toInstant(offset).toDeprecatedInstant()
}

@Deprecated(
    "kotlinx.datetime.Instant is superseded by kotlin.time.Instant",
    ReplaceWith("this.toStdlibInstant().toLocalDateTime(timeZone)"),
)
internal fun Instant.deprecatedInstantToLocalDateTimeIn(timeZone: TimeZone): LocalDateTime {
    return this.toStdlibInstant().toLocalDateTime(timeZone)
}

@Deprecated(
    "kotlinx.datetime.Instant is superseded by kotlin.time.Instant",
    ReplaceWith("this.toStdlibInstant().toLocalDateTime(offset)"),
)
/**
 * The offset is wrapped in FixedOffsetTimeZone because the toLocalDateTime overload used here
 * takes a TimeZone.
 */
internal fun Instant.deprecatedInstantToLocalDateTimeAtOffset(offset: UtcOffset): LocalDateTime {
    return this.toStdlibInstant().toLocalDateTime(FixedOffsetTimeZone(offset))
}
