/*
 * Converts between camel-case bias codes and display labels, folds labels into three sides, and
 * turns location and factuality codes into display text.
 */
package vc.ucic.domain

/**
 * Any label other than the six lean labels and Center falls back to noValue, e.g. "Reset Original
 * Rating" gives "No data available".
 */
fun getSimpleLabel(label: String, noValue: String = "No data available") = when(label) {
    "Far Left", "Left", "Lean Left" -> "Left"
    "Far Right", "Right", "Lean Right" -> "Right"
    "Center" -> "Center"
    else -> noValue
}

/**
 * Both spellings of other become empty text; any other code passes through unchanged.
 */
fun getLocationFromCode(code: String) = if (code == "other" || code == "Other PlaceLocation") {
    ""
} else {
    code
}

fun getBiasFromCode(code: String) = when (code) {
    "right" -> "Right"
    "farRight" -> "Far Right"
    "leanRight" -> "Lean Right"
    "center" -> "Center"
    "farLeft" -> "Far Left"
    "left" -> "Left"
    "leanLeft" -> "Lean Left"
    "reset" -> "Reset Original Rating"
    else -> ""
}

/**
 * Reverses getBiasFromCode for each listed label; unknown labels give empty text.
 */
fun getCodeFromBias(bias: String) = when (bias) {
    "Right" -> "right"
    "Far Right" -> "farRight"
    "Lean Right" -> "leanRight"
    "Center" -> "center"
    "Far Left" -> "farLeft"
    "Left" -> "left"
    "Lean Left" -> "leanLeft"
    "Reset Original Rating" -> "reset"
    else -> ""
}

fun getFactualityFromCode(code: String) = when(code) {
    "high" -> "High Factuality"
    "mixed" -> "Mixed Factuality"
    "low" -> "Low Factuality"
    else -> ""
}
