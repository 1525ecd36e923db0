/*
 * Pairs text, an Int percent and a color with owners; collapsed defaults to true.
 */
package com.rennomex.event.model

data class Ownership(
    val text: String,
    val percent: Int,
    val color: String,
    val owners: List<Owner>,
    val collapsed: Boolean = true,
)
