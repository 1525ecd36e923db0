/*
 * Maps an option label to a lowercase plan key; any unrecognised label falls back to "premium".
 */
package com.rennomex.onboarding.utils

fun getOption(optionString: String): String {
    return when (optionString) {
        "baseline-premium",
        "Premium" -> "premium"
        "baseline-vantage",
        "Vantage" -> "vantage"
        else -> "premium"
    }
}
