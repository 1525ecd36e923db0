/*
 * Pairs the colors for the left and right sides of a bias display.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.ui.graphics.Color

data class BiasSideColorsV1(
    val left: Color,
    val right: Color,
)
