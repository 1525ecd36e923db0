/*
 * Immutable value pairing an id and name with a category and colour string.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class InterestOwnershipObject(
    val id: String,
    val name: String,
    val category: String,
    val colour: String
)
