/*
 * Holds one list of strings for each of the five named factuality levels, from veryLow to
 * veryHigh, with no UNKNOWN bucket.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class FactualityBreakdown(
    val veryLow: List<String>,
    val low: List<String>,
    val mixed: List<String>,
    val high: List<String>,
    val veryHigh: List<String>,
)
