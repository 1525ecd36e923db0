/*
 * Holds one item decoded by kotlinx.serialization; only the title must be present in the input.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InsetItemDTO(
    val id: String? = null,
    val title: String,
    @SerialName("coverImage")
    val image: InsetImageDTO? = null,
    @SerialName("sampleSource")
    val source: InsetSourceDTO? = null,
)
