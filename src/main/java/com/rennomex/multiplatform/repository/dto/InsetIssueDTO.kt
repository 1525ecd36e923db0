/*
 * Serializable issue record whose title is read and written under the key displayName; every other
 * field may be absent and then becomes null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InsetIssueDTO(
    val id: String? = null,
    @SerialName("displayName") val title: String,
    val image: InsetImageDTO? = null,
    val feedType: String? = null,
    val feedId: String? = null,
)
