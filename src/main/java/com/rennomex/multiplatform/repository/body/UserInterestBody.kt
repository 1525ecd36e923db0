/*
 * Serializable body pairing an interest ID with an action string.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class UserInterestBody(
    val interestId: String,
    val action: String,
)
