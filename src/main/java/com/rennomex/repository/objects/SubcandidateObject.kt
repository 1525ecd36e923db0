/*
 * Value-compared record of a subcandidate's id, name, icon and party strings.
 */
package com.rennomex.repository.objects

data class SubcandidateObject(
    val id: String,
    val name: String,
    val icon: String,
    val party: String
)
