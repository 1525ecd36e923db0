/*
 * Narrows a source list by user-chosen filter options and turns those options into FilterOder
 * keys. applyFilters keeps a source when the value getField reads from it appears in any option's
 * values, so the options combine as a union. toFilterOder maps each option's display name to a
 * FilterOder constant.
 */
package com.rennomex.event.extensions

import com.rennomex.event.domain.FilteringOptions
import vc.ucic.domain.Source
import com.rennomex.multiplatform.repository.type.FilterOder
import java.util.Locale

/**
 * An empty filter list gives an empty result, not the input. mutableSetOf keeps insertion order,
 * so results appear in option order and, within each option, in the receiver's order.
 */
fun List<Source>.applyFilters(filters: List<FilteringOptions>): MutableList<Source> {
    val filteredSet = mutableSetOf<Source>()
    filters.forEach { option ->
        val filtered = mapNotNull { source ->
            if (option.values.contains(source.getField(option.field))) {
                source
            } else {
                null
            }
        }

        // The set keeps only one copy of a source, so a source that matches two options appears
        // once.
        filteredSet.addAll(filtered)
    }
    return filteredSet.toMutableList()
}


// Only the bias field is supported; any other field yields an empty value.
fun Source.getField(field: String): String {
    return when (field) {
        "bias" -> biasLabel

        else -> ""
    }
}


/**
 * Null input gives an empty list. Otherwise there is one entry per option, in input order, and
 * unmatched names become UNKNOWN.
 */
fun List<FilteringOptions>?.toFilterOder(): List<FilterOder> {
    if (this == null) {
        return emptyList()
    }
    val sortList = this.map {
        // Names are lowercased under a fixed locale, so "Very High" becomes "very high" and maps
        // to FACTUALITY_VERY_HIGH. Only "unknown" also checks the field, to choose BIAS_UNKNOWN or
        // FACTUALITY_UNKNOWN.
        when (it.name.lowercase(Locale.US)) {
            "very low" -> FilterOder.FACTUALITY_VERY_LOW
            "low" -> FilterOder.FACTUALITY_LOW
            "high" -> FilterOder.FACTUALITY_HIGH
            "very high" -> FilterOder.FACTUALITY_VERY_HIGH
            "mixed" -> FilterOder.FACTUALITY_MIXED
            "unknown" -> if (it.field == "bias") FilterOder.BIAS_UNKNOWN else if (it.field == "factuality") FilterOder.FACTUALITY_UNKNOWN else FilterOder.UNKNOWN
            "left" -> FilterOder.BIAS_LEFT
            "center" -> FilterOder.BIAS_CENTER
            "right" -> FilterOder.BIAS_RIGHT
            "hide paywalls" -> FilterOder.PAYWALL_NO
            "local" -> FilterOder.LOCATION_LOCAL
            "national" -> FilterOder.LOCATION_NATIONAL
            "international" -> FilterOder.LOCATION_INTERNATIONAL
            "corporation" -> FilterOder.OWNERSHIP_CORPORATION
            "media conglomerate" -> FilterOder.OWNERSHIP_CONGLOMERATE
            "independent" -> FilterOder.OWNERSHIP_INDEPENDENT
            "other" -> FilterOder.OWNERSHIP_OTHER
            "telecom" -> FilterOder.OWNERSHIP_TELECOM
            "government" -> FilterOder.OWNERSHIP_GOVERNMENT
            "individual" -> FilterOder.OWNERSHIP_INDIVIDUAL
            "private equity" -> FilterOder.OWNERSHIP_PRIVATE
            else -> FilterOder.UNKNOWN
        }
    }
    return sortList
}
