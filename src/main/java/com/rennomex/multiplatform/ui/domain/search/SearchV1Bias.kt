/*
 * Value-compared record of three floats labelled left, center and right.
 */
package com.rennomex.multiplatform.ui.domain.search

data class SearchV1Bias(
    val left: Float,
    val center: Float,
    val right: Float,
)
