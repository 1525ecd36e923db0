/*
 * Hex color strings for bias display: a five-step scale from LEFT to RIGHT with FAR_ extremes,
 * plus a left, center and right bias set with viewed and dark-theme variants.
 */
package com.rennomex.multiplatform.ui.core

const val LEFT = "#90A4C3"
const val LEAN_LEFT = "#D2DBE7"
const val CENTER = "#FFFFFF"
const val LEAN_RIGHT = "#D9BEBE"
const val RIGHT = "#C09393"

const val FAR_LEFT = "#4D6D9E"
const val FAR_RIGHT = "#995252"

const val BIAS_LEFT_COLOR = "#204986"
const val BIAS_CENTER_COLOR = "#E6E6E5"
const val BIAS_RIGHT_COLOR = "#802727"
const val BIAS_LEFT_VIEWED_COLOR = "#F7F7F7"
const val BIAS_RIGHT_VIEWED_COLOR = "#666462"
const val BIAS_CENTER_VIEWED_COLOR = "#999795"

/**
 * Dark variants cover only some positions, so no left or right dark base color exists.
 */
const val BIAS_LEFT_VIEWED_DARK_COLOR = "#999795"
const val BIAS_CENTER_VIEWED_DARK_COLOR = "#666462"
const val BIAS_CENTER_DARK_COLOR = "#E6E6E5"
const val BIAS_RIGHT_VIEWED_DARK_COLOR = "#1A1A19"
