/*
 * Holds five rating-band counts plus a total and turns each count into a percentage of that total.
 */
package com.rennomex.multiplatform.ui.domain

class FactualityPercentage(
    val vlow: Int,
    val low: Int,
    val mixed: Int,
    val high: Int,
    val vhigh: Int,
    val total: Int,
) {
    /**
     * Computes count / total * 100 in Float, so high 3 of total 12 gives 25.0; a total of 0 yields
     * NaN or Infinity.
     */
    fun highPercentage(): Float = high.toFloat() / total * 100f

    fun lowPercentage(): Float = low.toFloat() / total * 100f

    fun mixedPercentage(): Float = mixed.toFloat() / total * 100f

    fun veryHighPercentage(): Float = vhigh.toFloat() / total * 100f

    fun veryLowPercentage(): Float = vlow.toFloat() / total * 100f
}
