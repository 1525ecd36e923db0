/*
 * Immutable owner record with an Int id and Boolean flags direct and root.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class CreatorOwnerObject(
    val id: Int,
    val direct: Boolean,
    val root: Boolean,
    val name: String,
    val category: String,
    val colour: String
)
