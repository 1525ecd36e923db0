/*
 * Lists strings under each of seven bias categories, from far left to far right.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class BiasBreakdown(
    val farLeft: List<String>,
    val left: List<String>,
    val leanLeft: List<String>,
    val center: List<String>,
    val leanRight: List<String>,
    val right: List<String>,
    val farRight: List<String>
)
