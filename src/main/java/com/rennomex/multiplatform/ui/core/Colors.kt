/*
 * Color constants held as "#RRGGBB" hex strings, grouped as base bias shades, "viewed" shades and
 * their dark-named variants.
 */
package com.rennomex.multiplatform.ui.core

const val BIAS_LEFT_COLOR = "#204986"
const val BIAS_LEAN_LEFT = "#D2DBE7"
const val BIAS_FAR_LEFT = "#4D6D9E"
const val BIAS_LEFT = "#90A4C3"
const val BIAS_CENTER_COLOR = "#FFFFFF"
const val BIAS_RIGHT_COLOR = "#802727"
const val BIAS_LEAN_RIGHT = "#D9BEBE"
const val BIAS_FAR_RIGHT = "#995252"
const val BIAS_RIGHT = "#C09393"
/**
 * Holds the same value as BIAS_CENTER_COLOR but is a separate constant, so changing one leaves the
 * other as it is.
 */
const val BIAS_CENTER = "#FFFFFF"

const val BIAS_CENTER_VIEWED_COLOR = "#767774"
const val BIAS_LEFT_VIEWED_COLOR = "#A6A6A1"
const val BIAS_RIGHT_VIEWED_COLOR = "#393938"

/**
 * These reuse values from the group above with the shades moved: BIAS_CENTER_VIEWED_DARK_COLOR
 * equals BIAS_LEFT_VIEWED_COLOR.
 */
const val BIAS_CENTER_VIEWED_DARK_COLOR = "#A6A6A1"
const val BIAS_LEFT_VIEWED_DARK_COLOR = "#DADBD6"
const val BIAS_RIGHT_VIEWED_DARK_COLOR = "#767774"

const val BIAS_WHITE_TEXT_COLOR = "#EEEFE9"
