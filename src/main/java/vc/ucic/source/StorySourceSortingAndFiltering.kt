/*
 * Narrows and orders lists of Source according to FilterOder and SortOder selections, matching
 * each source's bias, factuality, location, paywall and ownership values against exact strings.
 * filterSourcesByFilters splits a selection into categories with the get*Filters helpers. It then
 * runs the matching apply*Filters step on each non-empty category in turn, so a source must pass
 * every selected category but only needs one value within each. Each apply step builds a union in
 * a LinkedHashSet, so a source matched by several values appears once. sortSources orders a list
 * separately, ranking factuality and location labels through getFactuality and getLocality.
 */
@file:JvmName("StorySourceSortingAndFilteringKt")

package vc.ucic.source

import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import java.util.Locale
import timber.log.Timber
import vc.ucic.domain.Source

/**
 * Returns every source whose biasLabel fits any of the given bias values. The result is grouped by
 * filter order rather than input order: for [BIAS_RIGHT, BIAS_LEFT] over [A "Left", B "Right"], B
 * is added first, giving [B, A].
 */
fun List<Source>.applyBiasFilters(filters: List<FilterOder>): List<Source> {
    // The set keeps insertion order and drops repeats, so listing the same filter twice, or
    // matching two filters, still adds a source once.
    val finalSources = LinkedHashSet<Source>()
    // Entries that are not bias values fall to the else branch; if none of the filters is a bias
    // value, the result is empty.
    filters.forEach { it ->
        when (it) {
            FilterOder.BIAS_LEFT -> {
                finalSources.addAll(this.filter { isLeft(it.biasLabel) })
            }
            FilterOder.BIAS_CENTER -> {
                finalSources.addAll(this.filter { isCenter(it.biasLabel) })
            }
            FilterOder.BIAS_RIGHT -> {
                finalSources.addAll(this.filter { isRight(it.biasLabel) })
            }

            // Catches any label outside the seven recognised bias strings, including ones that
            // differ only in letter case.
            FilterOder.BIAS_UNKNOWN -> {
                finalSources.addAll(this.filter { isUnknownBias(it.biasLabel) })
            }

            else -> {}
        }
    }


    // Always returns a fresh list, never the receiver.
    return finalSources.toMutableList()

}

/**
 * Works like applyBiasFilters, but on factualityLabel: each FACTUALITY_* value keeps sources whose
 * label is exactly that level, and FACTUALITY_UNKNOWN keeps the rest.
 */
fun List<Source>.applyFactualityFilters(filters: List<FilterOder>): List<Source> {
    val finalSources = LinkedHashSet<Source>()
    filters.forEach { it ->
        when (it) {
            FilterOder.FACTUALITY_LOW -> {
                finalSources.addAll(this.filter { isLow(it) })
            }
            FilterOder.FACTUALITY_HIGH -> {
                finalSources.addAll(this.filter { isHigh(it) })
            }
            FilterOder.FACTUALITY_MIXED -> {
                finalSources.addAll(this.filter { isMixed(it) })
            }

            FilterOder.FACTUALITY_VERY_HIGH -> {
                finalSources.addAll(this.filter { isVeryHigh(it) })
            }
            FilterOder.FACTUALITY_VERY_LOW -> {
                finalSources.addAll(this.filter { isVeryLow(it) })
            }
            FilterOder.FACTUALITY_UNKNOWN -> {
                finalSources.addAll(this.filter { isUnknownFactuality(it.factualityLabel) })
            }
            else -> {}
        }
    }


    return finalSources.toMutableList()

}

/**
 * Keeps sources whose locationLabel is exactly "Local", "National" or "International", as
 * selected. LOCATION_* is the only set of values handled here, so other entries add nothing.
 */
fun List<Source>.applyLocalityFilters(filters: List<FilterOder>): List<Source> {
    val finalSources = LinkedHashSet<Source>()
    filters.forEach { it ->
        when (it) {
            FilterOder.LOCATION_LOCAL -> {
                finalSources.addAll(this.filter { isLocal(it) })
            }
            FilterOder.LOCATION_NATIONAL -> {
                finalSources.addAll(this.filter { isNational(it) })
            }
            FilterOder.LOCATION_INTERNATIONAL -> {
                finalSources.addAll(this.filter { isInternational(it) })
            }

            else -> {}
        }
    }


    return finalSources.toMutableList()

}

/**
 * Keeps a source if any entry in its ownership list has a category exactly equal to a selected
 * value's string. A source with an empty ownership list matches no ownership filter.
 */
fun List<Source>.applyOwnershipFilters(filters: List<FilterOder>): List<Source> {
    val finalSources = LinkedHashSet<Source>()
    filters.forEach { it ->
        when (it) {
            FilterOder.OWNERSHIP_GOVERNMENT -> {
                // A source owned under several categories can match several filters, but the set
                // keeps it once.
                finalSources.addAll(this.filter {
                    it.ownership.any { it.category == "Government" }
                })
            }
            FilterOder.OWNERSHIP_CONGLOMERATE -> {
                finalSources.addAll(this.filter {
                    it.ownership.any { it.category == "Media Conglomerate" }
                })
            }
            FilterOder.OWNERSHIP_INDEPENDENT -> {
                finalSources.addAll(this.filter {
                    it.ownership.any { it.category == "Independent" }
                })
            }
            FilterOder.OWNERSHIP_OTHER -> {
                finalSources.addAll(this.filter {
                    it.ownership.any { it.category == "Other" }
                })
            }
            FilterOder.OWNERSHIP_PRIVATE -> {
                finalSources.addAll(this.filter {
                    it.ownership.any { it.category == "Private Equity" }
                })
            }
            FilterOder.OWNERSHIP_TELECOM -> {
                finalSources.addAll(this.filter {
                    it.ownership.any { it.category == "Telecom" }
                })
            }
            FilterOder.OWNERSHIP_CORPORATION -> {
                finalSources.addAll(this.filter {
                    it.ownership.any { it.category == "Corporation" }
                })
            }
            FilterOder.OWNERSHIP_INDIVIDUAL -> {
                finalSources.addAll(this.filter {
                    it.ownership.any { it.category == "Individual" }
                })
            }

            else -> {}
        }
    }


    return finalSources.toMutableList()

}

/**
 * PAYWALL_NO is the only value acted on; it keeps sources for which hasPaywall is true, meaning
 * payWall is exactly "no".
 */
fun List<Source>.applyPaywallFilters(filters: List<FilterOder>): List<Source> {
    val finalSources = LinkedHashSet<Source>()
    filters.forEach { it ->
        when (it) {
            FilterOder.PAYWALL_NO -> {
                finalSources.addAll(this.filter { hasPaywall(it) })
            }

            else -> {}
        }
    }


    return finalSources.toMutableList()

}

/**
 * Within a category, values are ORed; across categories, results are ANDed by feeding each step's
 * output into the next. Example: [BIAS_LEFT, LOCATION_LOCAL] keeps only left-leaning local
 * sources.
 */
fun List<Source>.filterSourcesByFilters(selectedFilters: List<FilterOder>): List<Source> {

    var biasFilters: List<FilterOder> = getBiasFilters(selectedFilters)
    var localityFilters: List<FilterOder> = getLocalityFilters(selectedFilters)
    var factualityFilters: List<FilterOder> = getFactualityFilters(selectedFilters)
    var paywallFilters: List<FilterOder> = getPaywallFilters(selectedFilters)

    var ownershipFilters: List<FilterOder> = getOwnershipFilters(selectedFilters)

    // Starts from the receiver, so with no recognised filters the same list comes back unchanged.
    var finalSources = this
    if (biasFilters.isNotEmpty()) {

        // Applied to the receiver because it runs first; each later step re-groups the survivors
        // by its own filter order.
        finalSources = applyBiasFilters(biasFilters)
    }
    if (localityFilters.isNotEmpty()) {

        finalSources = finalSources.applyLocalityFilters(localityFilters)
    }

    if (factualityFilters.isNotEmpty()) {

        finalSources = finalSources.applyFactualityFilters(factualityFilters)
    }
    if (paywallFilters.isNotEmpty()) {

        finalSources = finalSources.applyPaywallFilters(paywallFilters)
    }
    if (ownershipFilters.isNotEmpty()) {

        finalSources = finalSources.applyOwnershipFilters(ownershipFilters)
    }
    return finalSources
}

/**
 * Keeps sources that have data for any of the listed keys, such as a non-null suggestedScore or a
 * non-empty label. The union runs in key order and drops duplicates.
 */
fun List<Source>.filterSourcesBySort(filters: List<FilterOder>?): List<Source> {
    var finalSources: List<Source> = this
    val filteredSources = LinkedHashSet<Source>()

    // A null or empty list skips all filtering and returns the receiver itself.
    if (filters.isNullOrEmpty().not()) {
        filters?.forEach { it ->
            when (it) {
                FilterOder.SUGGESTED_SCORE -> {
                    filteredSources.addAll(finalSources.filter { (it.suggestedScore != null) })
                }
                FilterOder.LOCATION -> {
                    filteredSources.addAll(finalSources.filter { it.locationLabel.isNotEmpty() })
                }
                FilterOder.FACTUALITY -> {
                    filteredSources.addAll(finalSources.filter { it.factualityLabel.isNotEmpty() })
                }

                // PLACE_TIER uses the same test as LOCATION, a non-empty locationLabel.
                FilterOder.PLACE_TIER -> {
                    filteredSources.addAll(finalSources.filter { it.locationLabel.isNotEmpty() })
                }
                FilterOder.BIAS -> {
                    filteredSources.addAll(finalSources.filter { it.biasLabel.isNotEmpty() })
                }
                else -> {}
            }
        }

        // Replaces the list even when nothing was added, so a non-empty list holding only
        // unrelated keys yields an empty result.
        finalSources = filteredSources.toMutableList()
    }

    return finalSources
}

/**
 * Picks the four BIAS_* values out of a selection, keeping their order and any repeats. Every
 * other entry logs a debug line, once per entry.
 */
fun getBiasFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
    // Grown by plus, which returns a new list each time rather than changing this one.
    var biasFilters: List<FilterOder> = mutableListOf()

    selectedFilters.forEach { it ->
        when (it) {
            FilterOder.BIAS_LEFT -> {
                biasFilters = biasFilters.plus(it)

            }
            FilterOder.BIAS_RIGHT -> {
                biasFilters = biasFilters.plus(it)

            }
            FilterOder.BIAS_CENTER -> {
                biasFilters = biasFilters.plus(it)

            }

            FilterOder.BIAS_UNKNOWN -> {
                biasFilters = biasFilters.plus(it)

            }
            else -> {
                Timber.d("No bias filters will be applied")
            }

        }
    }
    return biasFilters

}

/**
 * Picks the six FACTUALITY_* values out of a selection in order, logging once for each other
 * entry.
 */
fun getFactualityFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
    var factualityFilters: List<FilterOder> = mutableListOf()

    selectedFilters.forEach { it ->
        when (it) {

            FilterOder.FACTUALITY_VERY_HIGH -> {
                factualityFilters = factualityFilters.plus(it)

            }
            FilterOder.FACTUALITY_HIGH -> {
                factualityFilters = factualityFilters.plus(it)

            }
            FilterOder.FACTUALITY_LOW -> {
                factualityFilters = factualityFilters.plus(it)

            }

            FilterOder.FACTUALITY_MIXED -> {
                factualityFilters = factualityFilters.plus(it)
            }

            FilterOder.FACTUALITY_VERY_LOW -> {
                factualityFilters = factualityFilters.plus(it)
            }

            FilterOder.FACTUALITY_UNKNOWN -> {
                factualityFilters = factualityFilters.plus(it)
            }

            else -> {
                Timber.d("No factuality filters will be applied")
            }

        }
    }
    return factualityFilters


}

/**
 * Picks the eight OWNERSHIP_* values out of a selection in order, logging once for each other
 * entry.
 */
fun getOwnershipFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
    var ownershipFilters: List<FilterOder> = mutableListOf()

    selectedFilters.forEach { it ->
        when (it) {

            FilterOder.OWNERSHIP_GOVERNMENT -> {
                ownershipFilters = ownershipFilters.plus(it)

            }
            FilterOder.OWNERSHIP_CONGLOMERATE -> {
                ownershipFilters = ownershipFilters.plus(it)

            }
            FilterOder.OWNERSHIP_INDEPENDENT -> {
                ownershipFilters = ownershipFilters.plus(it)

            }

            FilterOder.OWNERSHIP_OTHER -> {
                ownershipFilters = ownershipFilters.plus(it)
            }

            FilterOder.OWNERSHIP_PRIVATE -> {
                ownershipFilters = ownershipFilters.plus(it)
            }
            FilterOder.OWNERSHIP_TELECOM -> {
                ownershipFilters = ownershipFilters.plus(it)
            }
            FilterOder.OWNERSHIP_CORPORATION -> {
                ownershipFilters = ownershipFilters.plus(it)
            }

            FilterOder.OWNERSHIP_INDIVIDUAL -> {
                ownershipFilters = ownershipFilters.plus(it)

            }

            else -> {
                Timber.d("No factuality filters will be applied")
            }

        }
    }
    return ownershipFilters


}

/**
 * Exact, case-sensitive match against the five known factuality levels; any other text, including
 * a different case, counts as unknown.
 */
fun isUnknownFactuality(biasLabel: String): Boolean {
    return when (biasLabel) {
        "Very High Factuality" -> false
        "High Factuality" -> false
        "Mixed Factuality" -> false
        "Low Factuality" -> false
        "Very Low Factuality" -> false
        else -> {
            true
        }
    }

}

/**
 * Exact, case-sensitive match against the seven recognised bias labels; anything else counts as
 * unknown. The sets of strings in isLeft, isCenter and isRight make up these seven.
 */
fun isUnknownBias(biasLabel: String): Boolean {
    return when (biasLabel) {
        "Far Left" -> false
        "Left" -> false
        "Lean Left" -> false
        "Center" -> false
        "Right" -> false
        "Far Right" -> false
        "Lean Right" -> false

        else -> {
            true
        }
    }

}

/**
 * Picks the three LOCATION_* values out of a selection in order, logging once for each other
 * entry.
 */
fun getLocalityFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
    var localityFilters: List<FilterOder> = mutableListOf()

    selectedFilters.forEach { it ->
        when (it) {
            FilterOder.LOCATION_LOCAL -> {
                localityFilters = localityFilters.plus(it)

            }
            FilterOder.LOCATION_INTERNATIONAL -> {
                localityFilters = localityFilters.plus(it)

            }
            FilterOder.LOCATION_NATIONAL -> {
                localityFilters = localityFilters.plus(it)

            }


            else -> {
                Timber.d("No locality filters will be applied")
            }

        }
    }
    return localityFilters

}

/**
 * Picks PAYWALL_NO entries out of a selection, logging once for each other entry.
 */
fun getPaywallFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
    var paywallFilter: List<FilterOder> = mutableListOf()

    selectedFilters.forEach { it ->
        when (it) {
            FilterOder.PAYWALL_NO -> {
                paywallFilter = paywallFilter.plus(it)

            }

            else -> {
                Timber.d("No factuality filters will be applied")
            }

        }
    }
    return paywallFilter


}

fun isLeft(biasLabel: String): Boolean {
    return when (biasLabel) {
        "Far Left" -> true
        "Left" -> true
        "Lean Left" -> true

        else -> {
            false
        }
    }
}

fun isCenter(biasLabel: String): Boolean {
    return when (biasLabel) {
        "Center" -> true

        else -> {
            false
        }
    }
}

fun isRight(biasLabel: String): Boolean {
    return when (biasLabel) {
        "Far Right" -> true
        "Right" -> true
        "Lean Right" -> true

        else -> {
            false
        }
    }
}

/**
 * Factuality tests here are case-sensitive, unlike getFactuality, which lowercases before
 * comparing.
 */
fun isVeryHigh(source: Source): Boolean {
    return source.factualityLabel == "Very High Factuality"
}

fun isHigh(source: Source): Boolean {
    return source.factualityLabel == "High Factuality"
}

fun isMixed(source: Source): Boolean {
    return source.factualityLabel == "Mixed Factuality"
}


fun isLow(source: Source): Boolean {
    return source.factualityLabel == "Low Factuality"
}

fun isVeryLow(source: Source): Boolean {
    return source.factualityLabel == "Very Low Factuality"
}

fun isLocal(source: Source): Boolean {
    return source.locationLabel == "Local"
}

fun isNational(source: Source): Boolean {
    return source.locationLabel == "National"
}

fun isInternational(source: Source): Boolean {
    return source.locationLabel == "International"
}

/**
 * True only when payWall is exactly "no"; this is the test applyPaywallFilters uses for
 * PAYWALL_NO.
 */
fun hasPaywall(source: Source): Boolean {
    return source.payWall == "no"
}

/**
 * Returns the receiver unchanged for a null order or any value not listed. Otherwise sortedWith
 * returns a new, stably sorted list, so tied sources keep their input order.
 */
fun List<Source>.sortSources(order: SortOder?): List<Source> {
    var finalSources: List<Source> = this
    when (order) {

        SortOder.TIME_DESC -> {
            finalSources = sortedWith(Comparator { o1: Source, o2: Source -> compareValues(o1.date, o2.date) })
        }

        SortOder.TIME_ASC -> {
            finalSources = sortedWith(Comparator { o1: Source, o2: Source -> compareValues(o2.date, o1.date) })

        }
        SortOder.NAME_DESC -> {
            // Names are lowercased with Locale.US, so case is ignored and device locale rules
            // (such as Turkish dotted and dotless i) cannot change the order.
            finalSources = sortedWith(Comparator { o1: Source, o2: Source -> compareValues(o2.name.lowercase(Locale.US), o1.name.lowercase(Locale.US)) })

        }
        SortOder.NAME_ASC -> {
            finalSources = sortedWith(Comparator { o1: Source, o2: Source -> compareValues(o1.name.lowercase(Locale.US), o2.name.lowercase(Locale.US)) })

        }

        SortOder.FACTUALITY_DESC -> {
            // Ranks by getFactuality with the higher rank first: "High Factuality" (4) comes
            // before "Mixed Factuality" (3). Unrecognised labels rank 0 and fall to the end.
            finalSources = sortedWith(Comparator { o1: Source, o2: Source ->
                compareValues(getFactuality(o2.factualityLabel), getFactuality(o1.factualityLabel))
            })
        }

        SortOder.FACTUALITY_ASC -> {
            // Lower rank first, so unrecognised labels (0) lead, followed by "Very Low Factuality"
            // (1).
            finalSources = sortedWith(Comparator { o1: Source, o2: Source ->
                compareValues(getFactuality(o1.factualityLabel), getFactuality(o2.factualityLabel))
            })

        }

        SortOder.LOCATION -> {
            // LOCATION and LOCALITY sort identically: unrecognised labels (0) first, then Local,
            // National and International.
            finalSources = sortedWith(Comparator { o1: Source, o2: Source -> compareValues(getLocality(o1.locationLabel), getLocality(o2.locationLabel)) })

        }
        SortOder.LOCALITY -> {
            finalSources = sortedWith(Comparator { o1: Source, o2: Source -> compareValues(getLocality(o1.locationLabel), getLocality(o2.locationLabel)) })

        }

        SortOder.BIAS -> {
            // Uses the natural order of detailedBias through compareValues, where a null value
            // sorts before any non-null value.
            finalSources = sortedWith(Comparator { o1: Source, o2: Source -> compareValues(o1.detailedBias, o2.detailedBias) })

        }


        SortOder.SUGGESTED -> {
            // Ascending by suggestedScore; sources with a null score come first, because
            // compareValues treats null as smallest.
            finalSources = sortedWith(Comparator { o1: Source, o2: Source -> compareValues(o1.suggestedScore, o2.suggestedScore) })

        }

        else -> {}
    }

    return finalSources
}

/**
 * Lowercases the label, so "HIGH FACTUALITY" and "High Factuality" both rank 4. Levels rise from 1
 * to 5, with 0 for anything unrecognised.
 */
fun getFactuality(factualityLabel: String): Int {
    return when (factualityLabel.lowercase(Locale.US)) {
        "very low factuality" -> 1
        "low factuality" -> 2
        "mixed factuality" -> 3
        "high factuality" -> 4
        "very high factuality" -> 5
        else ->
            0
    }

}

/**
 * Case-insensitive rank for location labels: local 1, national 2, international 3, and 0
 * otherwise.
 */
fun getLocality(localityLabel: String): Int {
    return when (localityLabel.lowercase(Locale.US)) {
        "local" -> 1
        "national" -> 2
        "international" -> 3

        else ->
            0
    }

}
