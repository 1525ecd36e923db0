/*
 * One source record, made of an id, a refId, an interestId and a name.
 */
package com.rennomex.repository.objects

data class OwnerSource (
    val id: String,
    val refId: String,
    val interestId: String,
    val name: String
)
