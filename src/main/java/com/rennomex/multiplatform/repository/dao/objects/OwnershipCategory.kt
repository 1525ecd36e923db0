/*
 * Immutable category whose text and color may be null, with an integer percentage and its owners.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class OwnershipCategory(
    val text: String?,
    val color: String?,
    val percentage: Int,
    val owners: List<OwnerObject>,
)
