/*
 * Maps 1-based numbers to Month and back, e.g. 3 to MARCH; numbers outside 1..12 throw instead of
 * returning null.
 */
package unnamed

import kotlinx.datetime.Month

public fun monthFromNumber(number: Int): Month? {
    require(number in 1..12) {
        "Month must be a number between 1 and 12, got $number"
    }
    return Month.entries[number - 1]
}
public fun Month.monthNumber(): Int = ordinal + 1
