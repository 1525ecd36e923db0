/*
 * Converts API transfer objects for blocked sources, bias-changed sources and search results into
 * domain source models, copying each id, name and icon across.
 */
package com.rennomex.source.remove.domain

import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.source.remove.api.dto.BlockedSourceDTO
import com.rennomex.source.remove.api.dto.ChangedBiasSourceDTO
import com.rennomex.source.remove.api.dto.SearchItemDTO

fun BlockedSourceDTO.toHiddenSource(): HiddenSource {
    return HiddenSource(
        id = id,
        name = name,
        image = icon
    )
}

/**
 * The caller's BiasList is stored as biasList, alongside the DTO's own bias value.
 */
fun ChangedBiasSourceDTO.toPersonalizedSource(source: BiasList): PersonalizedSource {
    return PersonalizedSource(
        id = id,
        interestId = interestId,
        name = name,
        image = icon,
        bias = bias,
        biasList = source
    )
}

/**
 * The id is legacyId when it is non-null and non-empty; a null or empty legacyId falls back to the
 * DTO's id.
 */
fun SearchItemDTO.toRemovableSource(): RemovableSource {
    return RemovableSource(
        id = legacyId?.takeIf { it.isNotEmpty() } ?: id,
        name = title,
        image = icon,
    )
}
