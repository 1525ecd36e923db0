/*
 * Immutable sort option pairing name and id with tier and locked flag.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class AvailableSortObjet(
    val name: String,
    val id: String,
    val tier: String,
    val locked: Boolean
)
