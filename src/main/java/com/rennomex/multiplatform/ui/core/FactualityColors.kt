/*
 * Hex color strings for five factuality levels, VERY_HIGH through VERY_LOW.
 */
package com.rennomex.multiplatform.ui.core

const val VERY_HIGH_COLOR = "#1A1A19"
const val HIGH_COLOR = "#555555"
const val MIXED_COLOR = "#666462"
const val LOW_COLOR = "#999795"
const val VERY_LOW_COLOR = "#F7F7F7"
