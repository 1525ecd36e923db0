/*
 * Immutable source entry listed under an owner, holding three identifiers and a name.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class OwnerSource(
    val id: String,
    val refId: String,
    val interestId: String,
    val name: String,
)
