/*
 * Flattens a StorySourceDTO into the stored StorySourceObject. Missing optional strings become
 * empty strings, missing lock flags become false, and missing ownership becomes an empty list.
 * Identifiers, icon, name, url, paywall, detailedBias and suggestScore pass through unchanged.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.DetailedOwnershipObject
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.repository.dto.StorySourceDTO

internal fun StorySourceDTO.toSourceObject(): StorySourceObject = StorySourceObject(
    refId = refId,
    sourceId = sourceId,
    interestId = interestId,
    title = headline.orEmpty(),
    description = summary.orEmpty(),
    thumb = coverImage.orEmpty(),
    location = placeLabel.orEmpty(),
    date = date.orEmpty(),
    icon = sourceIcon,
    name = sourceName,
    flag = flagIcon.orEmpty(),
    url = url,
    lang = lang.orEmpty(),
    payWall = paywall,
    biasAvarage = bias,
    biasOriginal = bias,
    biasYourRating = yourCustomBias.orEmpty(),
    detailedBias = detailedBias,
    biasSortLabel = bias,
    locationSortLabel = placeTier.orEmpty(),
    factualitySortLabel = factuality.orEmpty(),
    factualityLocked = hasLockedFactuality ?: false,
    suggestedScore = suggestScore,
    ownership = detailedOwnership?.map {
        // Each ownership entry copies only its id, name, category and color.
        DetailedOwnershipObject(
            id = it.id,
            name = it.name,
            category = it.category,
            color = it.color
        )
    } ?: emptyList(),
    ownershipLocked = hasLockedOwnership ?: false
)
