/*
 * Serializable body carrying only an interestId string, encoded by kotlinx.serialization.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SetLocalBody(val interestId: String)
