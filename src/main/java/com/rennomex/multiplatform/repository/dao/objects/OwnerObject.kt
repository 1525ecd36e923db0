/*
 * Immutable owner record with an id, a name and a list of OwnerSource entries.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class OwnerObject(
    val id: String,
    val name: String,
    val sources: List<OwnerSource>,
)
