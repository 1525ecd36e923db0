/*
 * Identifies one source by id, interestId and name inside an Owner.
 */
package com.rennomex.event.model

data class OwnerSource(
    val id: String,
    val interestId: String,
    val name: String
)
