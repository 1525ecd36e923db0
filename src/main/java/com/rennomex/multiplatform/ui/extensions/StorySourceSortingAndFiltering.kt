/*
 * Narrows and orders lists of Source for display, driven by FilterOder and SortOder selections.
 * filterSourcesByFilters first splits the selection into bias, locality, factuality, paywall and
 * ownership groups with the get*Filters helpers, then runs the matching apply*Filters extension
 * for each non-empty group in turn. Groups therefore combine as an intersection, while options
 * inside one group combine as a union. The predicates and the getFactuality/getLocality ranks
 * compare against fixed label strings held on Source. filterSourcesBySort and sortSources are
 * separate steps: one keeps sources that carry a given label, the other orders sources by a chosen
 * key.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.source.Source
import java.util.Locale

/**
 * Each group filter sees only what earlier groups kept, so a source must satisfy every non-empty
 * group. Example: selecting BIAS_LEFT, BIAS_CENTER and LOCATION_LOCAL keeps sources whose bias is
 * one of the three left labels or Center and whose location is Local. An empty selection returns
 * this list unchanged.
 */
fun List<Source>.filterSourcesByFilters(
  selectedFilters: List<FilterOder>
): List<Source> {
  val biasFilters = getBiasFilters(selectedFilters)
  val localityFilters = getLocalityFilters(selectedFilters)
  val factualityFilters = getFactualityFilters(selectedFilters)
  val paywallFilters = getPaywallFilters(selectedFilters)
  val ownershipFilters = getOwnershipFilters(selectedFilters)

  // Groups with no selection are skipped because an apply function given an empty filter list
  // returns an empty list, which would drop every source.
  var relevantSources = this

  if (biasFilters.isNotEmpty()) relevantSources = relevantSources.applyBiasFilters(biasFilters)

  if (localityFilters.isNotEmpty()) relevantSources =
    relevantSources.applyLocalityFilters(localityFilters)

  if (factualityFilters.isNotEmpty()) relevantSources =
    relevantSources.applyFactualityFilters(factualityFilters)

  if (paywallFilters.isNotEmpty()) relevantSources =
    relevantSources.applyPaywallFilters(paywallFilters)

  if (ownershipFilters.isNotEmpty()) relevantSources =
    relevantSources.applyOwnershipFilters(ownershipFilters)

  return relevantSources
}

/**
 * Keeps sources that have the label needed by any given option, as a union across options. Null or
 * empty filters return this list as is, but a non-empty list holding only unhandled options
 * returns an empty list.
 */
fun List<Source>.filterSourcesBySort(
  filters: List<FilterOder>?
): List<Source> {
  var allSources = this
  // The set from mutableSetOf drops sources matched by more than one option, by Source equality,
  // and keeps first-match order. For [FACTUALITY, BIAS], sources with a factuality label come
  // first, then the remaining ones with a bias label.
  val relevantSources: MutableSet<Source> = mutableSetOf()

  if (filters != null && filters.isNotEmpty()) {
    for (sort in filters) {
      when (sort) {
        FilterOder.BIAS -> {
          relevantSources += this.filter { it.biasLabel.isNotEmpty() }.toSet()
        }
        FilterOder.LOCATION -> {
          relevantSources += this.filter { it.locationLabel.isNotEmpty() }.toSet()
        }
        FilterOder.FACTUALITY -> {
          relevantSources += this.filter { it.factualityLabel.isNotEmpty() }.toSet()
        }
        FilterOder.SUGGESTED_SCORE -> {
          // Only sources that have a suggestedScore are kept for this option.
          relevantSources += this.filter { it.suggestedScore != null }.toSet()
        }
        FilterOder.PLACE_TIER -> {
          // PLACE_TIER uses the same locationLabel test as LOCATION.
          relevantSources += this.filter { it.locationLabel.isNotEmpty() }.toSet()
        }
        else -> {} // We do nothing for default case
      }
    }
    allSources = relevantSources.toMutableList()
  }
  return allSources
}

/**
 * Each handled order returns a new list. sortedBy and sortedByDescending are stable, so sources
 * with equal keys keep their input order. A null or unhandled order returns this list itself.
 */
fun List<Source>.sortSources(order: SortOder?): List<Source> {
  return when (order) {
    SortOder.TIME_ASC -> {
      // TIME_ASC puts the largest date first, and TIME_DESC below puts the smallest first.
      sortedByDescending { it.date }
    }
    SortOder.TIME_DESC -> {
      sortedBy { it.date }
    }
    SortOder.BIAS -> {
      sortedBy { it.detailedBias }
    }
    SortOder.FACTUALITY_ASC -> {
      // Ranks labels through getFactuality, so unrecognized labels rank 0: they come first in
      // ascending order and last in descending order.
      sortedBy { getFactuality(it.factualityLabel) }
    }
    SortOder.FACTUALITY_DESC -> {
      sortedByDescending { getFactuality(it.factualityLabel) }
    }
    SortOder.NAME_ASC -> {
      // Lowercasing with Locale.ROOT makes name order ignore case without depending on the device
      // locale.
      sortedBy { it.name.lowercase(Locale.ROOT) }
    }
    SortOder.NAME_DESC -> {
      sortedByDescending { it.name.lowercase(Locale.ROOT) }
    }
    SortOder.LOCATION -> {
      // Local (1) precedes National (2) and International (3), and unrecognized labels rank 0 and
      // come first. LOCALITY below uses the same key.
      sortedBy { getLocality(it.locationLabel) }
    }
    SortOder.SUGGESTED -> {
      // suggestedScore may be null, and sortedBy treats null as smaller, so sources without a
      // score come first.
      sortedBy { it.suggestedScore }
    }
    SortOder.LOCALITY -> {
      sortedBy { getLocality(it.locationLabel) }
    }
    else -> {
      this
    }
  }
}
/**
 * Applies all ownership based filters in [filters] onto this list.
 */
fun List<Source>.applyOwnershipFilters(filters: List<FilterOder>): List<Source> {
  // A source qualifies if any entry in its ownership list has the exact category string for a
  // selected option. Matches are collected in filter order and deduplicated.
  val filterSources: MutableSet<Source> = mutableSetOf()
  for (filter in filters) {
    when (filter) {
      FilterOder.OWNERSHIP_GOVERNMENT -> {
        filterSources += this.filter { it.ownership.any { it.category == "Government" } }.toSet()
      }
      FilterOder.OWNERSHIP_INDEPENDENT -> {
        filterSources += this.filter { it.ownership.any { it.category == "Independent" } }.toSet()
      }
      FilterOder.OWNERSHIP_INDIVIDUAL -> {
        filterSources += this.filter { it.ownership.any { it.category == "Individual" } }.toSet()
      }
      FilterOder.OWNERSHIP_CORPORATION -> {
        filterSources += this.filter { it.ownership.any { it.category == "Corporation" } }.toSet()
      }
      FilterOder.OWNERSHIP_PRIVATE -> {
        filterSources += this.filter { it.ownership.any { it.category == "Private Equity" } }.toSet()
      }
      FilterOder.OWNERSHIP_CONGLOMERATE -> {
        filterSources += this.filter { it.ownership.any { it.category == "Media Conglomerate" } }.toSet()
      }
      FilterOder.OWNERSHIP_TELECOM -> {
        filterSources += this.filter { it.ownership.any { it.category == "Telecom" } }.toSet()
      }
      FilterOder.OWNERSHIP_OTHER -> {
        filterSources += this.filter { it.ownership.any { it.category == "Other" } }.toSet()
      }
      else -> {} // No default case needed here.
    }
  }
  // Returns a fresh list. If filters hold no ownership option, the result is empty rather than
  // this list.
  return filterSources.toMutableList()
}


/**
 * Applies all paywall related filters in [filters] onto this list.
 */
fun List<Source>.applyPaywallFilters(filters: List<FilterOder>): List<Source> {
  // Only PAYWALL_NO is handled. It keeps sources for which hasPaywall is true, which holds when
  // payWall equals "no".
  val filterSources: MutableSet<Source> = mutableSetOf()
  for (filter in filters) {
    when (filter) {
      FilterOder.PAYWALL_NO -> { // Filter to show only sources without paywalls
        filterSources += this.filter { hasPaywall(it) }.toSet()
      }
      else -> {} // No default case needed here.
    }
  }
  return filterSources.toMutableList()
}

/**
 * Applies all bias-label-related filters in [filters] onto this list.
 */
fun List<Source>.applyBiasFilters(filters: List<FilterOder>): List<Source> {
  // For filters [BIAS_RIGHT, BIAS_LEFT], right-leaning sources come first in the result, followed
  // by left ones, because the set keeps insertion order.
  val filterSources: MutableSet<Source> = mutableSetOf()
  for (filter in filters) {
    when (filter) {
      FilterOder.BIAS_LEFT -> {
        filterSources += this.filter { isLeft(it.biasLabel) }.toSet()
      }
      FilterOder.BIAS_RIGHT -> {
        filterSources += this.filter { isRight(it.biasLabel) }.toSet()
      }
      FilterOder.BIAS_CENTER -> {
        filterSources += this.filter { isCenter(it.biasLabel) }.toSet()
      }
      FilterOder.BIAS_UNKNOWN -> {
        filterSources += this.filter { isUnknownBias(it.biasLabel) }.toSet()
      }
      else -> {} // We do nothing for default case
    }
  }
  return filterSources.toMutableList()
}

/**
 * Exact, case-sensitive match against the three left labels; isRight below does the same for the
 * three right labels.
 */
fun isLeft(biasLabel: String): Boolean {
  when (biasLabel) {
    "Lean Left", "Left", "Far Left" -> return true
    else -> return false
  }
}

fun isRight(biasLabel: String): Boolean {
  when (biasLabel) {
    "Far Right", "Right", "Lean Right" -> return true
    else -> return false
  }
}

fun isCenter(biasLabel: String): Boolean {
  return biasLabel == "Center"
}

/**
 * True for any label outside the seven known to isLeft, isRight and isCenter, so each label falls
 * in exactly one of the four bias groups.
 */
fun isUnknownBias(biasLabel: String): Boolean {
  when (biasLabel) {
    "Far Right", "Lean Left", "Left", "Right", "Far Left", "Lean Right", "Center" -> return false
    else -> return true
  }
}

/**
 * Applies all factuality-related filters in [filters] onto this list.
 */
fun List<Source>.applyFactualityFilters(filters: List<FilterOder>): List<Source> {
  // Same union pattern as the bias filters: each selected option adds its matches in filter order,
  // and the set drops repeats.
  val filterSources: MutableSet<Source> = mutableSetOf()
  for (filter in filters) {
    when (filter) {
      FilterOder.FACTUALITY_VERY_HIGH -> {
        filterSources += this.filter { isVeryHigh(it) }.toSet()
      }
      FilterOder.FACTUALITY_HIGH -> {
        filterSources += this.filter { isHigh(it) }.toSet()
      }
      FilterOder.FACTUALITY_LOW -> {
        filterSources += this.filter { isLow(it) }.toSet()
      }
      FilterOder.FACTUALITY_VERY_LOW -> {
        filterSources += this.filter { isVeryLow(it) }.toSet()
      }
      FilterOder.FACTUALITY_MIXED -> {
        filterSources += this.filter { isMixed(it) }.toSet()
      }
      FilterOder.FACTUALITY_UNKNOWN -> {
        filterSources += this.filter { isUnknownFactuality(it.factualityLabel) }.toSet()
      }
      else -> {} // We do nothing for default case
    }
  }
  return filterSources.toMutableList()
}

/**
 * These checks compare exactly and case-sensitively, unlike getFactuality, which lowercases first.
 * A label such as "high factuality" ranks 4 when sorting but matches no filter except
 * FACTUALITY_UNKNOWN.
 */
fun isVeryHigh(source: Source): Boolean {
  return source.factualityLabel == "Very High Factuality"
}

fun isHigh(source: Source): Boolean {
  return source.factualityLabel == "High Factuality"
}

fun isLow(source: Source): Boolean {
  return source.factualityLabel == "Low Factuality"
}

fun isVeryLow(source: Source): Boolean {
  return source.factualityLabel == "Very Low Factuality"
}

fun isMixed(source: Source): Boolean {
  return source.factualityLabel == "Mixed Factuality"
}

/**
 * Complement of the five exact labels tested above, so every source matches exactly one factuality
 * option.
 */
fun isUnknownFactuality(biasLabel: String): Boolean {
  when (biasLabel) {
    "Very High Factuality", "High Factuality", "Low Factuality", "Very Low Factuality", "Mixed Factuality" -> return false
    else -> return true
  }
}

/**
 * Applies all location-label-related filters in [filters] onto this list.
 */
fun List<Source>.applyLocalityFilters(filters: List<FilterOder>): List<Source> {
  // A source whose location label is none of the three exact strings matches no option here, since
  // locality has no unknown option.
  val filterSources: MutableSet<Source> = mutableSetOf()
  for (filter in filters) {
    when (filter) {
      FilterOder.LOCATION_INTERNATIONAL -> {
        filterSources += this.filter { isInternational(it) }.toSet()
      }
      FilterOder.LOCATION_NATIONAL -> {
        filterSources += this.filter { isNational(it) }.toSet()
      }
      FilterOder.LOCATION_LOCAL -> {
        filterSources += this.filter { isLocal(it) }.toSet()
      }
      else -> {} // We do nothing for default case
    }
  }
  return filterSources.toMutableList()
}

fun isInternational(source: Source): Boolean {
  return source.locationLabel == "International"
}

fun isNational(source: Source): Boolean {
  return source.locationLabel == "National"
}

fun isLocal(source: Source): Boolean {
  return source.locationLabel == "Local"
}

fun hasPaywall(source: Source): Boolean {
  return source.payWall == "no"
}

/**
 * Maps factuality labels, ignoring case, to 5 for very high down to 1 for very low, with mixed at
 * 3 between high and low. Any other label returns 0. Example: "Mixed Factuality" lowercases to
 * "mixed factuality" and gives 3.
 */
fun getFactuality(factualityLabel: String): Int {
  if (factualityLabel.lowercase() == "very high factuality") {
    return 5
  } else if (factualityLabel.lowercase() == "high factuality") {
    return 4
  } else if (factualityLabel.lowercase() == "mixed factuality") {
    return 3
  } else if (factualityLabel.lowercase() == "low factuality") {
    return 2
  } else if (factualityLabel.lowercase() == "very low factuality") {
    return 1
  }
  return 0
}

/**
 * Maps location labels, ignoring case, to a scope rank from 1 for local to 3 for international.
 * Other labels return 0.
 */
fun getLocality(localityLabel: String): Int {
  if (localityLabel.lowercase() == "local") {
    return 1
  } else if (localityLabel.lowercase() == "national") {
    return 2
  } else if (localityLabel.lowercase() == "international") {
    return 3
  }
  return 0
}

//Filter Labels

/**
 * Gets all factuality-related filters from the selectedFilters.
 */
fun getFactualityFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
  // Keeps the selection's order and any duplicates. A repeated option only repeats work in
  // applyFactualityFilters, since its set drops the duplicate matches.
  val factualityFilters: MutableList<FilterOder> = mutableListOf()
  for (filter in selectedFilters) {
    when (filter) {
      FilterOder.FACTUALITY_VERY_HIGH,
      FilterOder.FACTUALITY_HIGH,
      FilterOder.FACTUALITY_LOW,
      FilterOder.FACTUALITY_VERY_LOW,
      FilterOder.FACTUALITY_MIXED,
      FilterOder.FACTUALITY_UNKNOWN -> {
        factualityFilters += filter
      }
      else -> {
        // We do nothing for default case
      }
    }
  }
  return factualityFilters
}

/**
 * Gets all locality-related filters from the selectedFilters.
 */
fun getLocalityFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
  // Collects the three location options in selection order for applyLocalityFilters.
  val localityFilters: MutableList<FilterOder> = mutableListOf()
  for (filter in selectedFilters) {
    when (filter) {
      FilterOder.LOCATION_INTERNATIONAL,
      FilterOder.LOCATION_NATIONAL,
      FilterOder.LOCATION_LOCAL -> {
        localityFilters += filter
      }
      else -> {} // We do nothing for default case
    }
  }
  return localityFilters
}

/**
 * Gets all bias-related filters from the selectedFilters.
 */
fun getBiasFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
  // Collects the four bias options in selection order for applyBiasFilters.
  val biasFilters: MutableList<FilterOder> = mutableListOf()
  for (filter in selectedFilters) {
    when (filter) {
      FilterOder.BIAS_LEFT,
      FilterOder.BIAS_RIGHT,
      FilterOder.BIAS_CENTER,
      FilterOder.BIAS_UNKNOWN -> {
        biasFilters += filter
      }
      else -> {} // We do nothing for default case
    }
  }
  return biasFilters
}

/**
 * Gets all paywall-related filters from the selectedFilters.
 */
fun getPaywallFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
  // Collects only PAYWALL_NO, the single paywall option that applyPaywallFilters handles.
  val payWallFilters: MutableList<FilterOder> = mutableListOf()
  for (filter in selectedFilters) {
    when (filter) {
      FilterOder.PAYWALL_NO -> {
        payWallFilters += filter
      }
      else -> {} // We do nothing for default case
    }
  }
  return payWallFilters
}

/**
 * Gets all ownership-related filters from the selectedFilters.
 */
fun getOwnershipFilters(selectedFilters: List<FilterOder>): List<FilterOder> {
  // Collects the eight ownership options in selection order. Each option maps to one category
  // string in applyOwnershipFilters.
  val ownershipFilters: MutableList<FilterOder> = mutableListOf()
  for (filter in selectedFilters) {
    when (filter) {
      FilterOder.OWNERSHIP_GOVERNMENT,
      FilterOder.OWNERSHIP_INDEPENDENT,
      FilterOder.OWNERSHIP_INDIVIDUAL,
      FilterOder.OWNERSHIP_CORPORATION,
      FilterOder.OWNERSHIP_PRIVATE,
      FilterOder.OWNERSHIP_CONGLOMERATE,
      FilterOder.OWNERSHIP_TELECOM,
      FilterOder.OWNERSHIP_OTHER -> {
        ownershipFilters += filter
      }
      else -> {} // We do nothing for default case
    }
  }
  return ownershipFilters
}
