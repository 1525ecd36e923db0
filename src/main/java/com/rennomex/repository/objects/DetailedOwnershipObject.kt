/*
 * Plain immutable record pairing an integer id with name, category and color strings.
 */
package com.rennomex.repository.objects

data class DetailedOwnershipObject (
    val id: Int,
    val name: String,
    val category: String,
    val color: String,
)
