/*
 * Plain record of a SubCandidate's id, name, icon, party and active flag.
 */
package com.rennomex.multiplatform.ui.domain

data class SubCandidate(
    val id: String,
    val name: String,
    val icon: String,
    val party: String,
    val active: Boolean,
)
