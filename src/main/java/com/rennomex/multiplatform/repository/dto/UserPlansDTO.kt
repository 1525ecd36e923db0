/*
 * Holds a registered-date string with its list of plans, encoded and decoded through
 * kotlinx.serialization.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserPlansDTO(
    val registeredDate: String,
    val plans: List<UserPlanDTO>
)
