/*
 * Serializable blocked-sources response: the JSON key blockedSourcesLimit decodes into
 * blockedSourceLimit, alongside the list of blocked sources.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlockedResponseDTO(
    @SerialName("blockedSourcesLimit") val blockedSourceLimit: Int,
    val blockedSources: List<BlockedSourceDTO>
)
