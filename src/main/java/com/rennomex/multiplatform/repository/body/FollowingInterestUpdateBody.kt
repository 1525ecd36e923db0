/*
 * Serializable, publicly visible payload pairing a carousel string with an interest id.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class FollowingInterestUpdateBody(
    val carousel: String,
    val interestId: String,
)
