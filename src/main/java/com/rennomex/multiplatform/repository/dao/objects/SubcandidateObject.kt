/*
 * Immutable data class describing a subcandidate, with an active flag.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class SubcandidateObject(
    val id: String,
    val name: String,
    val icon: String,
    val party: String,
    val active: Boolean
)
