/*
 * Holds left, center and right float values, plus a showBias flag for whether to display them.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class LeanBiasObject(
    val showBias: Boolean,
    val left: Float,
    val center: Float,
    val right: Float
)
