/*
 * Immutable record linking a source id and name to an interest id.
 */
package com.rennomex.event.domain

data class OwnershipSource(
    val id: String,
    val interestId: String,
    val name: String,
)
