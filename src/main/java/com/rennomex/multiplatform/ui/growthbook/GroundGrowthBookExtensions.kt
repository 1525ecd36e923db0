/*
 * Typed accessors built on getExperiment: each reads a boolean or string feature and falls back to
 * a fixed default when the feature is missing, has the wrong type, or is a string outside the
 * allowed set.
 */
package com.rennomex.multiplatform.ui.growthbook

/**
 * A string-valued feature, or a boolean feature holding null, yields the default because the safe
 * cast or the elvis operator catches it.
 */
fun MultiplatformGrowthBook.getBooleanExperiment(
    name: String,
    default: Boolean
): Boolean = (getExperiment(name) as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value ?: default

fun MultiplatformGrowthBook.getStringExperiment(
    name: String
): String? = (getExperiment(name) as? GrowthBookExperiment.GrowthBookExperimentString)?.value

fun MultiplatformGrowthBook.createAccountAndroid(): Boolean = getBooleanExperiment("createAccountAndroid", default = false)

fun MultiplatformGrowthBook.displayCompactMode(): Boolean = getBooleanExperiment("displayCompactMode", default = false)

fun MultiplatformGrowthBook.displayDailyBriefing(): Boolean = getBooleanExperiment("displayDailyBriefing", default = false)

fun MultiplatformGrowthBook.displaySubscriptionBanner(): String {
    val experiment = getStringExperiment(
        name = "displaySubscriptionBanner"
    )
    // Only A, C and D pass through; null, "B" or any other value yields "D".
    return when (experiment) {
        "A", "C", "D" -> {
            experiment
        }
        else -> "D"
    }
}

fun MultiplatformGrowthBook.freeTrialProductDefault(): String {
    val experiment = getStringExperiment(
        name = "freeTrialProductDefault"
    )
    // Any value other than Premium or Vantage, including null, yields Premium.
    return when (experiment) {
        "Premium", "Vantage" -> {
            experiment
        }
        else -> "Premium"
    }
}

/**
 * The default is true, so tracking counts as disabled whenever the flag cannot be read.
 */
fun MultiplatformGrowthBook.metaTrackingDisabled(): Boolean = getBooleanExperiment("disableMetaTracking", default = true)

fun MultiplatformGrowthBook.showWinBackOffer(): Boolean = getBooleanExperiment("showWinBackOffer", default = true)

fun MultiplatformGrowthBook.updateMapUiEnabled(): Boolean = getBooleanExperiment("updateMapUi", default = false)

fun MultiplatformGrowthBook.updateMethodologyFAQ(): Boolean = getBooleanExperiment("updateMethodologyFAQ", default = false)
