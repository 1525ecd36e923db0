package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.DetailedOwnershipObject
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.repository.dto.StorySourceDTO

/**
 * Nullable text fields become empty strings so the stored object never holds null for them. The
 * same bias value seeds bias, defaultBias and originalBias, while the user's custom bias is kept
 * separately.
 */
internal fun StorySourceDTO.toSourceObject(): StorySourceObject = StorySourceObject(
    refId = refId,
    sourceId = sourceId,
    interestId = interestId,
    headline = headline.orEmpty(),
    summary = summary.orEmpty(),
    coverImage = coverImage.orEmpty(),
    placeLabel = placeLabel.orEmpty(),
    date = date.orEmpty(),
    sourceIcon = sourceIcon,
    sourceName = sourceName,
    flagIcon = flagIcon.orEmpty(),
    url = url,
    lang = lang.orEmpty(),
    paywall = paywall,
    bias = bias,
    defaultBias = bias,
    customBias = yourCustomBias.orEmpty(),
    detailedBias = detailedBias,
    originalBias = bias,
    placeTier = placeTier.orEmpty(),
    factuality = factuality.orEmpty(),
    factualityLocked = hasLockedFactuality ?: false,
    suggestScore = suggestScore,
    detailedOwnership = detailedOwnership?.map {
        // Missing ownership becomes an empty list, and both locked flags default to false when
        // absent.
        DetailedOwnershipObject(
            id = it.id,
            name = it.name,
            category = it.category,
            color = it.color
        )
    } ?: emptyList(),
    ownershipLocked = hasLockedOwnership ?: false
)
