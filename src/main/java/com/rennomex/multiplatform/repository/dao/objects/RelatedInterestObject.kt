/*
 * Immutable record of three strings, compared by value as a data class.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class RelatedInterestObject(
    val id: String,
    val name: String,
    val type: String
)
