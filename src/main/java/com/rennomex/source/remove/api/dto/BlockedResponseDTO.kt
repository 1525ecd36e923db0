/*
 * Gson shape of the blocked-sources reply, which holds a limit on blocked sources alongside the
 * current list.
 */
package com.rennomex.source.remove.api.dto

import com.google.gson.annotations.SerializedName

data class BlockedResponseDTO(
    @SerializedName("blockedSourcesLimit") var blockedSourceLimit: Int,
    @SerializedName("blockedSources") var blockedSourses: List<BlockedSourceDTO>
)
