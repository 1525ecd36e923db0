/*
 * Wraps a list of InterestDTO values in one object that kotlinx.serialization can encode and
 * decode.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserInterestsDTO(val interests: List<InterestDTO>)
