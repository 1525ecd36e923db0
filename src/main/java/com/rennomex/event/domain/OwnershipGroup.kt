/*
 * Groups ownership sources under an id and name; equality compares all three.
 */
package com.rennomex.event.domain

data class OwnershipGroup(
    val id: String,
    val name: String,
    val sources: List<OwnershipSource>,
)
