/*
 * Describes one ownership share; collapsed is true unless the caller passes false.
 */
package com.rennomex.multiplatform.ui.domain.story

data class Ownership(
    val text: String,
    val percent: Int,
    val color: String,
    val owners: List<Owner>,
    val collapsed: Boolean = true
)
