/*
 * Describes an owner by id and name, with its list of sources.
 */
package com.rennomex.repository.objects

data class OwnerObject (
    val id: String,
    val name: String,
    val sources: List<OwnerSource>
)
