/*
 * Turns string keys for story-source sorting and filtering into `SortOder` and `FilterOder`
 * values, and turns a sort into the filter list that goes with it. The four top-level functions
 * share no state and can be called in any order. Each string match is exact and case-sensitive.
 * Unmatched input never throws: it falls back to `UNKNOWN`, an empty list or `SortOder.LOCATION`,
 * depending on the function.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder

/**
 * Any key not listed, including an empty string, gives `FilterOder.UNKNOWN`. Note that "locality"
 * maps to `LOCATION` here, while both sort-based functions below map "locality" to `PLACE_TIER`.
 */
fun getFilterFromString(filter: String): FilterOder {
    return when (filter) {
        "paywall" -> FilterOder.PAYWALL
        "bias" -> FilterOder.BIAS
        "ownership" -> FilterOder.OWNERSHIP
        "suggested" -> FilterOder.SUGGESTED_SCORE
        "originalReporting" -> FilterOder.ORIGINAL
        "country" -> FilterOder.COUNTRY
        "locality" -> FilterOder.LOCATION
        "factuality" -> FilterOder.FACTUALITY
        else -> FilterOder.UNKNOWN
    }
}


/**
 * Null and any sort not matched here, such as the name or time sorts, give an empty list. Both
 * factuality directions collapse to the single `FACTUALITY` filter.
 */
fun getFilterOder(sortOder: SortOder?): List<FilterOder> {
    return when (sortOder) {
        null -> {
            emptyList()
        }

        SortOder.BIAS -> {
            listOf(FilterOder.BIAS)
        }

        SortOder.FACTUALITY_ASC,
        SortOder.FACTUALITY_DESC -> {
            listOf(FilterOder.FACTUALITY)
        }

        SortOder.SUGGESTED -> {
            listOf(FilterOder.SUGGESTED_SCORE)
        }

        SortOder.LOCALITY -> {
            listOf(FilterOder.PLACE_TIER)
        }

        else -> {
            emptyList()
        }
    }
}

/**
 * This is the string counterpart of `getFilterOder`, and it covers more keys: ownership,
 * originalReporting and country. The time keys return empty explicitly. "alphaAZ" and "alphaZA"
 * have no case, so they fall into `else` and also return empty.
 */
fun getFilterOderFromSting(sortOder: String): List<FilterOder> {
    return when (sortOder) {
        "biasLR" -> {
            listOf(FilterOder.BIAS)
        }

        "factHL" -> {
            listOf(FilterOder.FACTUALITY)
        }

        "factLH" -> {
            listOf(FilterOder.FACTUALITY)
        }

        "timeLO" -> {
            emptyList()
        }

        "timeOL" -> {
            emptyList()
        }

        "ownership" -> {
            listOf(FilterOder.OWNERSHIP)
        }

        "suggested" -> {
            listOf(FilterOder.SUGGESTED_SCORE)
        }

        "originalReporting" -> {
            listOf(FilterOder.ORIGINAL)
        }

        "country" -> {
            listOf(FilterOder.COUNTRY)
        }

        "locality" -> {
            listOf(FilterOder.PLACE_TIER)
        }

        else -> {
            emptyList()
        }

    }
}

/**
 * There is no unknown value: any unmatched key lands on `SortOder.LOCATION`. For example,
 * "ownership" or "" both give `LOCATION`, even though "ownership" is a valid key for
 * `getFilterOderFromSting`.
 */
fun getSortOderFromString(sortOder: String): SortOder {
    val sort = when (sortOder) {
        "biasLR" -> SortOder.BIAS
        "factHL" -> SortOder.FACTUALITY_DESC
        "factLH" -> SortOder.FACTUALITY_ASC
        "alphaAZ" -> SortOder.NAME_ASC
        "alphaZA" -> SortOder.NAME_DESC
        "timeLO" -> SortOder.TIME_ASC
        "timeOL" -> SortOder.TIME_DESC
        "suggested" -> SortOder.SUGGESTED
        "locality" -> SortOder.LOCALITY
        else -> {
            SortOder.LOCATION
        }
    }
    return sort
}
