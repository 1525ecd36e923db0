package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The left, center and right shares of a story's coverage; show says whether to draw the bar.
 */
@Serializable
data class BiasBarData(
    val show: Boolean,
    val left: Int? = null,
    val center: Int? = null,
    val right: Int? = null,
)
