/*
 * Carries a flag for whether to show bias, plus left, center and right float values.
 */
package com.rennomex.repository.objects

data class LeanBiasObject(
    val showBias: Boolean,
    val left: Float,
    val center: Float,
    val right: Float,
)
