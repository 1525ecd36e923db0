/*
 * Interest record with an id, name, type and optional icon, plus the youFollow, push and showLess
 * flags.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class LeanInterestObject(
    val id: String,
    val name: String,
    val type: String,
    val icon : String?,
    val youFollow: Boolean,
    val push: Boolean,
    val showLess: Boolean
)
