/*
 * Holds three numeric values for left, center and right.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class BiasChart(
    val left: Double,
    val center: Double,
    val right: Double
)
