/*
 * Nests OwnershipSource entries under an id and name; equality compares all three fields.
 */
package com.rennomex.multiplatform.ui.domain.story

data class OwnershipGroup(
    val id: String,
    val name: String,
    val sources: List<OwnershipSource>
)
