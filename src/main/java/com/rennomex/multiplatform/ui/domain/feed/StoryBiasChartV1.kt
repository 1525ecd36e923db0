/*
 * Left, center and right bias values for a story chart.
 */
package com.rennomex.multiplatform.ui.domain.feed

data class StoryBiasChartV1(
    val left: Float,
    val center: Float,
    val right: Float
)
