/*
 * Serializable request body holding one suggested source name.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SuggestSourceBody(
    @SerialName("name")
    val sourceName: String?
)
