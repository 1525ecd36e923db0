/*
 * Each test pins the default time zone to GMT+02:00 and tearDown restores it, so any conversion
 * that used the device zone would be off by two hours and fail. The tests cover the UTC round
 * trip, the fallback for bad input, and null handling.
 */
package vc.ucic.utils

import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class StringUtilsTest {

    /**
     * This is read when the instance is built, before setUp, and JUnit builds one instance per
     * test, so it holds the zone in force before the change.
     */
    private val defaultZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(defaultZone)
    }

    @Test
    fun isoStringsAreWrittenInUtcWhateverTheDeviceZone() {
        // 2024-05-01T10:15:30.250Z
        assertEquals("2024-05-01T10:15:30.250Z", StringUtils.isoStringFromLocalDate(Date(1714558530250L)))
    }

    @Test
    fun apiDatesReadBackAsTheSameInstantInAnyDeviceZone() {
        val date = StringUtils.localDateFromIsoString("2024-05-01T10:15:30.250Z")

        assertEquals(1714558530250L, date.time)
        // The parsed date has to format back to the exact input string.
        assertEquals("2024-05-01T10:15:30.250Z", StringUtils.isoStringFromLocalDate(date))
    }

    @Test
    fun missingOrMalformedDatesFallBackToNow() {
        // Taken before the calls, so a fallback to the current time must land at or after it; a
        // fixed past date would fail.
        val before = System.currentTimeMillis()

        val fromNull = StringUtils.localDateFromIsoString(null)
        val fromGarbage = StringUtils.localDateFromIsoString("yesterday")

        assertTrue(fromNull.time >= before)
        assertTrue(fromGarbage.time >= before)
    }

    @Test
    fun emptinessAndEqualityTreatNullAsEmptyAndEqualToNull() {
        assertTrue(StringUtils.isEmpty(null))
        assertTrue(StringUtils.isEmpty(""))
        assertTrue(StringUtils.isNotEmpty("a"))
        assertTrue(StringUtils.isEqual(null, null))
        // Null equals null, but not a non-null string.
        assertTrue(!StringUtils.isEqual("a", null))
    }
}
