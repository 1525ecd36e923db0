/*
 * Holds a named, coloured category with an integer percentage and its OwnershipGroup list.
 */
package com.rennomex.multiplatform.ui.domain.story

data class OwnershipCategory(
    val name: String,
    val color: String,
    val percentage: Int,
    val sources: List<OwnershipGroup>
)
