package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FeedV7FilterDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO

/**
 * Returns the entity id only for a non-blank id on a local place entity reference, otherwise null.
 */
internal fun FeedV7FilterDTO.localPlaceEntityId(): String? {
    val ref = feedRef
    return ref.entityId?.takeIf { id ->
        id.isNotBlank() &&
            ref.family == "entity" &&
            ref.entityType == "place" &&
            ref.relationship == "local"
    }
}

/**
 * Params of the first filter whose local place id equals entityId. A null section or no match
 * yields an empty map.
 */
fun FeedV7SectionDTO?.localNewsFilterParams(
    entityId: String,
): Map<String, String> =
    this?.filters
        ?.firstOrNull { it.localPlaceEntityId() == entityId }
        ?.params
        .orEmpty()
