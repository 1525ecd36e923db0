/*
 * Treats an Instant read against a given Clock as a comparable time mark. Shifting goes through
 * addDuration, which leaves infinite instants unchanged, and every difference goes through
 * differenceBetween, which widens any gap touching an infinite instant to an infinite duration.
 * Marks can be subtracted or compared only when both are InstantTimeMarks on equal clocks.
 */
package unnamed

import kotlin.time.Clock
import kotlin.time.ComparableTimeMark
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration

/**
 * A value of the [Instant] timeline, backed by the [Clock].
 */
@OptIn(ExperimentalTime::class)
class InstantTimeMark(val instant: Instant, val clock: Clock) : ComparableTimeMark {

    /**
     * Now minus the mark, so a mark in the past gives a positive duration.
     */
    override fun elapsedNow(): Duration = differenceBetween(clock.now(), instant)

    override operator fun plus(duration: Duration): InstantTimeMark =
        InstantTimeMark(addDuration(instant, duration), clock)

    override fun minus(duration: Duration): InstantTimeMark =
        InstantTimeMark(addDuration(instant, -duration), clock)

    override fun minus(other: ComparableTimeMark): Duration = differenceFrom(other)

    fun differenceFrom(other: ComparableTimeMark): Duration {
        if (other !is InstantTimeMark || this.clock != other.clock) {
            throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
        }
        return differenceBetween(this.instant, other.instant)
    }

    /**
     * `true` if [instant] can be thought of as "infinity".
     */
    fun isInfiniteInstant(instant: Instant) =
        instant + 1.toDuration(DurationUnit.SECONDS) == instant || instant + (-1).toDuration(
            DurationUnit.SECONDS
        ) == instant

    fun addDuration(instant: Instant, duration: Duration): Instant {
        if (isInfiniteInstant(instant)) {
            // An instant at or after Instant.DISTANT_FUTURE counts as positive infinity; adding an
            // infinite duration of the other sign throws, while any finite duration leaves the
            // instant as it is.
            if (duration.isInfinite() && (duration.isPositive() != instant.compareTo(Instant.DISTANT_FUTURE) >= 0)) {
                throw IllegalArgumentException("Summing infinities of different signs")
            }
            return instant
        }
        return instant + duration
    }

    fun differenceBetween(one: Instant, other: Instant): Duration {
        // Checked first so two equal instants, including equal infinite ones, give zero instead of
        // being multiplied by infinity.
        if (one == other) return Duration.ZERO
        return if (isInfiniteInstant(one) || isInfiniteInstant(other)) {
            (one - other) * Double.POSITIVE_INFINITY
        } else {
            one - other
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is InstantTimeMark && this.clock == other.clock && this.instant == other.instant
    }

    /**
     * Uses only the instant; equal marks always share it, so this agrees with equals.
     */
    override fun hashCode(): Int = instant.hashCode()

    override fun toString(): String = "InstantTimeMark($instant, $clock)"
}
