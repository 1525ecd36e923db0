/*
 * Holds left, center and right counts against a total.
 */
package com.rennomex.analysis.domain

data class BiasPercentage(
    val left: Int,
    val center: Int,
    val right: Int,
    val total: Int
) {
    /**
     * Float division, so left=2, total=8 gives 0.25, and a zero total gives NaN or Infinity
     * instead of throwing.
     */
    fun centerPercentage() = center.toFloat() / total

    fun leftPercentage() = left.toFloat() / total

    fun rightPercentage() = right.toFloat() / total

}
