/*
 * Immutable four-field ownership record; data class equality compares id, name, category and
 * color.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class DetailedOwnershipObject(
    val id: Int,
    val name: String,
    val category: String,
    val color: String
)
