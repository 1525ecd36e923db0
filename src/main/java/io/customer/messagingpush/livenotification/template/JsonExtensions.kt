package io.customer.messagingpush.livenotification.template

import android.graphics.Color
import org.json.JSONObject

/** Lenient colour parse: accepts `#RRGGBB`, `#AARRGGBB`, or bare hex. Null on failure. */
internal fun JSONObject.optColorInt(key: String): Int? {
    val raw = optStringNonEmpty(key) ?: return null
    // Bare hex like "FF0000" gets a leading '#' before parsing.
    val hex = if (raw.startsWith("#")) raw else "#$raw"
    return try {
        Color.parseColor(hex)
    } catch (_: IllegalArgumentException) {
        null
    }
}

/** Epoch *seconds* in the payload → epoch **milliseconds**. Null if absent/invalid. */
internal fun JSONObject.optEpochSecondsAsMillis(key: String): Long? {
    // optLong returns 0 for absent or non-numeric values, which the check below treats as missing.
    val seconds = optLong(key)
    return if (seconds <= 0L) null else seconds * 1000L
}

/** The string at [key], or null when it is absent, JSON null, or empty. */
internal fun JSONObject.optStringNonEmpty(key: String): String? {
    // Without this, optString would return the text "null" for a JSON null.
    if (isNull(key)) return null
    val value = optString(key)
    return if (value.isNotEmpty()) value else null
}
