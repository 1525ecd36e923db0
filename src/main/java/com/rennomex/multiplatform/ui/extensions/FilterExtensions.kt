/*
 * Filters sources by option values and maps filter options to FilterOder constants by their names.
 * Options act as an OR: a source is kept if any option matches it. Only the "bias" field is read
 * from a source, so options on any other field match only sources whose values include an empty
 * string.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import java.util.Locale

fun List<Source>.applyFilters(filters: List<FilteringOptions>): List<Source> {
    // Each option yields its own matches, and toSet merges them without duplicates in first-seen
    // order. For example, options [left] and [right] on sources A(left), B(center), C(right) give
    // [A, C]. An empty filter list returns an empty list, not all sources.
    return filters.flatMap { options ->
        filter { source ->
            options.values.contains(source.getField(options.field))
        }
    }.toSet().toMutableList()
}

fun Source.getField(field: String) = when (field) {
    "bias" -> biasLabel
    else -> ""
}

fun List<FilteringOptions>?.toFilterOder(): List<FilterOder> {
    // A null list gives an empty list. Names are compared in lowercase with Locale.ROOT, so the
    // result does not depend on the device locale, and unrecognised names map to UNKNOWN.
    return this?.map { filter ->
        when (filter.name.lowercase(Locale.ROOT)) {
            "local" -> FilterOder.LOCATION_LOCAL
            "national" -> FilterOder.LOCATION_NATIONAL
            "international" -> FilterOder.LOCATION_INTERNATIONAL
            "hide paywalls" -> FilterOder.PAYWALL_NO
            "very low" -> FilterOder.FACTUALITY_VERY_LOW
            "low" -> FilterOder.FACTUALITY_LOW
            "mixed" -> FilterOder.FACTUALITY_MIXED
            "high" -> FilterOder.FACTUALITY_HIGH
            "very high" -> FilterOder.FACTUALITY_VERY_HIGH
            "left" -> FilterOder.BIAS_LEFT
            "center" -> FilterOder.BIAS_CENTER
            "right" -> FilterOder.BIAS_RIGHT
            "unknown" -> {
                // "unknown" appears under both bias and factuality, so the option's field decides
                // which constant it becomes.
                when {
                    filter.field == "bias" -> FilterOder.BIAS_UNKNOWN
                    filter.field == "factuality" -> FilterOder.FACTUALITY_UNKNOWN
                    else -> FilterOder.UNKNOWN
                }
            }

            "independent" -> FilterOder.OWNERSHIP_INDEPENDENT
            "individual" -> FilterOder.OWNERSHIP_INDIVIDUAL
            "media conglomerate" -> FilterOder.OWNERSHIP_CONGLOMERATE
            "telecom" -> FilterOder.OWNERSHIP_TELECOM
            "private equity" -> FilterOder.OWNERSHIP_PRIVATE
            "corporation" -> FilterOder.OWNERSHIP_CORPORATION
            "government" -> FilterOder.OWNERSHIP_GOVERNMENT
            "other" -> FilterOder.OWNERSHIP_OTHER
            else -> FilterOder.UNKNOWN
        }
    }.orEmpty()
}
