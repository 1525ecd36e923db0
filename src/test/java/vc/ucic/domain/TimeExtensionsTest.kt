/*
 * Pins the short "ago" strings for a time difference and the first/latest labels used on a
 * timeline.
 */
package vc.ucic.domain

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeExtensionsTest {
    private val minute = 60_000L
    /**
     * One day is 86,400,000 ms.
     */
    private val day = 24 * 60 * minute

    @Test
    fun ageIsToldInTheLargestWholeUnit() {
        // Boundaries: 0 ms still reads "1min ago", 28 days is still counted in weeks, and 35 days
        // has moved to months.
        assertEquals(
            listOf("1min ago", "59min ago", "1h ago", "23h ago", "1d ago", "1wk ago", "4wk ago", "1mo ago", "1y ago"),
            listOf(0L, 59 * minute, 60 * minute, 23 * 60 * minute, day, 7 * day, 28 * day, 35 * day, 400 * day)
                .map { friendlyTimeDiff(it) },
        )
    }

    @Test
    fun timelineLabelsTheFirstAndTheLastTwoEntries() {
        val threeHours = 3 * 60 * minute
        assertEquals("First", friendlyTimeDiffSimplified(0, 5, 0L))
        // Index 2 of 5 gives "First" here with three hours and "Latest" with one minute, so the
        // third argument decides the label as well as the index.
        assertEquals("First", friendlyTimeDiffSimplified(2, 5, threeHours))
        assertEquals("Latest", friendlyTimeDiffSimplified(2, 5, minute))
        assertEquals("Latest", friendlyTimeDiffSimplified(4, 5, threeHours))
    }
}
