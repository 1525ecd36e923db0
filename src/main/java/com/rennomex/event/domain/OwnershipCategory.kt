/*
 * Named, colored category with an integer percentage and its groups of sources.
 */
package com.rennomex.event.domain

data class OwnershipCategory(
    val name: String,
    val color: String,
    val percentage: Int,
    val sources: List<OwnershipGroup>,
)
