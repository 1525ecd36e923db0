/*
 * Decides whether a dot counts as new by comparing two timestamps in the ISO millisecond form
 * ending in Z. A missing old date always counts as new, and a null or unparsable date becomes the
 * current time.
 */
@file:JvmName("DotsObjectKt")

package com.rennomex.core.preferences.items

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun isDotNew(oldDate: String?, newDate: String?): Boolean =
    if (oldDate.isNullOrEmpty()) {
        true
    } else {
        val oldestDate = localDateFromIsoString(oldDate)
        val latestDate = localDateFromIsoString(newDate)

        // A date one second later than oldDate gives true and an equal date gives false; a null
        // newDate becomes now, so it beats any past oldDate.
        latestDate.time > oldestDate.time
    }

@Suppress("MagicNumber")
fun localDateFromIsoString(isoDate: String?): Date {
    if (isoDate == null) return Date()

    val date: Date
    try {
        // The pattern quotes Z as a literal, so the parser reads the time in the default zone, and
        // that zone's offset is then added to the result.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        date = sdf.parse(isoDate)
        date.time = date.time + TimeZone.getDefault().getOffset(date.time)
    } catch (e: ParseException) {
        e.printStackTrace()
        return Date()
    }
    return date
}
