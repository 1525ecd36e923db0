/*
 * Turns cluster item counts into badge text: locale-grouped integers, compact one-decimal forms
 * with k/M units, or forms ending in "+". Each compact path divides the count into whole tenths of
 * a thousand or a million with truncating integer division, then hands those tenths to
 * formatOneDecimal. That helper is the only place a locale decimal separator is applied.
 */
package com.google.maps.android.clustering.view

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

/**
 * Shared badge/count formatting for cluster labels.
 */
internal object ClusterBadgeFormatter {
    /**
     * Takes the value as a count of tenths, so 20 gives "2" with no separator, while 15 gives one
     * fixed decimal digit such as "1.5" in an English locale.
     */
    private fun formatOneDecimal(tenths: Int, locale: Locale): String {
        if (tenths % 10 == 0) {
            return (tenths / 10).toString()
        }
        val value = tenths / 10.0
        // Falls back to a plain pattern when the locale's number instance is not a DecimalFormat.
        val formatter = (NumberFormat.getNumberInstance(locale) as? DecimalFormat) ?: DecimalFormat("#.#")
        formatter.maximumFractionDigits = 1
        formatter.minimumFractionDigits = 1
        formatter.isGroupingUsed = false
        return formatter.format(value)
    }

    /**
     * Compact format with a trailing `+` for [bucket]; below [firstBucket] falls back to [formatCompactNumber].
     */
    fun formatCompactBucket(
        bucket: Int,
        compactUnitUppercase: Boolean,
        firstBucket: Int = 10,
        locale: Locale = Locale.getDefault(),
    ): String {
        // Counts below firstBucket are shown without "+", and between firstBucket and 999 the
        // result is the bare bucket plus "+".
        if (bucket < firstBucket) {
            return formatCompactNumber(bucket, compactUnitUppercase, locale)
        }
        val kUnit = if (compactUnitUppercase) "K" else "k"
        val mUnit = if (compactUnitUppercase) "M" else "m"
        return when {
            bucket >= 1_000_000 -> {
                // Truncates rather than rounds: 1_250_000 gives 12 tenths, which becomes "1.2m+"
                // or "1.2M+".
                val units = bucket / 100_000
                "${formatOneDecimal(units, locale)}$mUnit+"
            }
            bucket >= 1_000 -> {
                val units = bucket / 100
                "${formatOneDecimal(units, locale)}$kUnit+"
            }
            else -> "$bucket+"
        }
    }

    /**
     * One-decimal compact format for a full [number].
     */
    fun formatCompactNumber(
        number: Int,
        compactUnitUppercase: Boolean,
        locale: Locale = Locale.getDefault(),
    ): String {
        val kUnit = if (compactUnitUppercase) "K" else "k"
        val mUnit = if (compactUnitUppercase) "M" else "m"
        return when {
            number >= 1_000_000 -> {
                // 1_999 gives 19 tenths and therefore "1.9k", never "2k".
                val units = number / 100_000
                "${formatOneDecimal(units, locale)}$mUnit"
            }
            number >= 1_000 -> {
                val units = number / 100
                "${formatOneDecimal(units, locale)}$kUnit"
            }
            else -> number.toString()
        }
    }

    /**
     * Full count string for [count]: grouped integer or compact.
     */
    fun formatExact(
        count: Int,
        useCompact: Boolean,
        compactUnitUppercase: Boolean,
        locale: Locale = Locale.getDefault(),
    ): String {
        return if (useCompact) {
            formatCompactNumber(count, compactUnitUppercase, locale)
        } else {
            // Grouping follows the locale, for example "12,345" in English.
            NumberFormat.getIntegerInstance(locale).format(count)
        }
    }

    /**
     * Below 10: plain number. At 10+: strings like `100+` or, when compact, `1.2k+`.
     */
    fun formatSignificantDigits(
        roundedCount: Int,
        useCompact: Boolean,
        compactUnitUppercase: Boolean,
        locale: Locale = Locale.getDefault(),
    ): String {
        if (roundedCount < 10) {
            return roundedCount.toString()
        }
        // Compact counts from 10 to 999 fall through to the plain "+" form below.
        if (useCompact) {
            val kUnit = if (compactUnitUppercase) "K" else "k"
            val mUnit = if (compactUnitUppercase) "M" else "m"
            when {
                roundedCount >= 1_000_000 -> {
                    val units = roundedCount / 100_000
                    return "${formatOneDecimal(units, locale)}$mUnit+"
                }
                roundedCount >= 1_000 -> {
                    val units = roundedCount / 100
                    return "${formatOneDecimal(units, locale)}$kUnit+"
                }
            }
        }
        return "$roundedCount+"
    }

    /**
     * Rounds [size] down to [digits] significant digits (at least 1).
     */
    fun roundToSignificantDigits(size: Int, digits: Int): Int {
        if (size < 10) return size
        val digitCount = digits.coerceAtLeast(1)
        // Example: size 1234 with 2 digits has floor(log10) 3, so the scale is 10^(3-2+1) = 100
        // and the result is 1200; asking for more digits than the count has clamps the scale to 1.
        val scale = 10.0.pow(max(0, floor(log10(size.toDouble())).toInt() - digitCount + 1)).toInt()
        return size / scale * scale
    }
}
