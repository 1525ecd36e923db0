/*
 * One ownership group, with optional text and color, an integer percentage and its owners.
 */
package com.rennomex.repository.objects

data class OwnershipCategory (
    val text: String?,
    val color: String?,
    val percentage: Int,
    val owners: List<OwnerObject>
)
