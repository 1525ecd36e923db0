/*
 * Serializable payload pairing an interest id with an action given as a plain string.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class InterestUpdateBody(
    val interestId: String,
    val action: String,
)
