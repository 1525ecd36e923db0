/*
 * Translates between camelCase bias or factuality codes and readable labels, falling back to a
 * default instead of throwing.
 */
package com.rennomex.multiplatform.ui.domain.utils

/**
 * Null or unknown codes give "", and getCodeFromBias is the inverse table, so "leanLeft"
 * round-trips but "foo" becomes "".
 */
fun getBiasFromCode(code: String?): String {
    return when (code) {
        "center" -> "Center"
        "left" -> "Left"
        "right" -> "Right"
        "leanLeft" -> "Lean Left"
        "leanRight" -> "Lean Right"
        "farLeft" -> "Far Left"
        "farRight" -> "Far Right"
        "reset" -> "Reset Original Rating"
        else -> ""
    }
}

fun getCodeFromBias(bias: String): String {
    return when (bias) {
        "Center" -> "center"
        "Left" -> "left"
        "Right" -> "right"
        "Lean Left" -> "leanLeft"
        "Lean Right" -> "leanRight"
        "Far Left" -> "farLeft"
        "Far Right" -> "farRight"
        "Reset Original Rating" -> "reset"
        else -> ""
    }
}

/**
 * Both placeholder values give ""; any other code passes through unchanged.
 */
fun getLocationFromCode(code: String): String {
    if (code == "Other PlaceLocation") {
        return ""
    }
    return if (code == "other") "" else code
}

/**
 * Collapses the seven-point labels to three: "Lean Right" gives "Right" and "Far Left" gives
 * "Left"; raw codes such as "leanLeft" get noValue.
 */
fun getSimpleLabel(label: String, noValue: String = "No data available"): String {
    return when (label) {
        "Center" -> "Center"
        "Lean Right" -> "Right"
        "Far Right" -> "Right"
        "Right" -> "Right"
        "Lean Left", "Left", "Far Left" -> "Left"
        else -> noValue
    }
}

fun getSimpleFactualityFromCode(code: String): String {
    return when (code) {
        "veryLow" -> "Very Low"
        "low" -> "Low"
        "mixed" -> "Mixed"
        "high" -> "High"
        "veryHigh" -> "Very High"
        else -> ""
    }
}

/**
 * Same codes as getSimpleFactualityFromCode but with " Factuality" appended; null gives "".
 */
fun getFactualityFromCode(code: String?): String {
    return when (code) {
        "veryLow" -> "Very Low Factuality"
        "low" -> "Low Factuality"
        "mixed" -> "Mixed Factuality"
        "high" -> "High Factuality"
        "veryHigh" -> "Very High Factuality"
        else -> ""
    }
}
