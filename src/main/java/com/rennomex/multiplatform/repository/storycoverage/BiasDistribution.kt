/*
 * Holds one Double for each of seven bias categories, far left to far right.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class BiasDistribution(
    val farLeft: Double,
    val left: Double,
    val leanLeft: Double,
    val center: Double,
    val leanRight: Double,
    val right: Double,
    val farRight: Double
)
