/*
 * Holds bias keys as lowercase or camel-case strings such as "leanLeft", plus display labels in
 * title case; RESET's label is a full phrase, and POLARIZE has no matching label.
 */
package com.rennomex.multiplatform.repository.utils

// Constants for Bias
const val CENTER = "center"
const val LEAN_LEFT = "leanLeft"
const val FAR_LEFT = "farLeft"
const val LEAN_RIGHT = "leanRight"
const val FAR_RIGHT = "farRight"
const val RESET = "reset"
const val POLARIZE = "polarized"
const val LEFT = "left"
const val RIGHT = "right"

//Bias Labels
const val LEFT_LABEL = "Left"
const val RIGHT_LABEL = "Right"
const val CENTER_LABEL = "Center"
const val FAR_LEFT_LABEL = "Far Left"
const val FAR_RIGHT_LABEL = "Far Right"
const val LEAN_LEFT_LABEL = "Lean Left"
const val LEAN_RIGHT_LABEL = "Lean Right"
const val RESET_LABEL = "Reset Original Rating"
