/*
 * String keys for bias ratings from far left to far right, each paired with the label shown for
 * it.
 */
package com.rennomex.core.utils

const val FAR_LEFT = "farLeft"
const val FAR_LEFT_LABEL = "Far Left"
const val LEFT = "left"
const val LEFT_LABEL = "Left"
const val LEAN_LEFT = "leanLeft"
const val LEAN_LEFT_LABEL = "Lean Left"
const val CENTER = "center"
const val CENTER_LABEL = "Center"
const val LEAN_RIGHT = "leanRight"
const val LEAN_RIGHT_LABEL = "Lean Right"
const val RIGHT = "right"
const val RIGHT_LABEL = "Right"
const val FAR_RIGHT = "farRight"
const val FAR_RIGHT_LABEL = "Far Right"

/**
 * An extra key and label beside the seven bias levels, for the reset choice.
 */
const val RESET = "reset"
const val RESET_LABEL = "Reset Original Rating"
