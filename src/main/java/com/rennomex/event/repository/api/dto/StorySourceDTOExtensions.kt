package com.rennomex.event.repository.api.dto

import com.rennomex.repository.objects.DetailedOwnershipObject
import com.rennomex.repository.objects.StorySourceObject

/**
 * Optional strings become "" and the two lock flags become false, so the object never holds null
 * for them. Missing ownership becomes an empty list. biasSortLabel repeats bias. yourCustomBias
 * feeds biasYourRating. originalFactuality, yourCustomFactuality, altCoverage, detailedFactuality and
 * latLon are not carried over. detailedBias and suggestScore keep their nulls.
 */
fun StorySourceDTO.toSourceObject(): StorySourceObject = StorySourceObject(
    refId = this.refId,
    sourceId = this.sourceId,
    interestId = this.interestId,
    title = this.headline ?: "",
    description = this.summary ?: "",
    thumb = this.coverImage ?: "",
    location = this.placeLabel ?: "",
    date = this.date ?: "",
    icon = this.sourceIcon,
    flag = this.flagIcon ?: "",
    name = this.sourceName,
    url = this.url,
    lang = this.lang ?: "",
    payWall = this.paywall,
    biasAvarage = this.bias,
    biasOriginal = this.originalBias,
    biasYourRating = this.yourCustomBias ?: "",
    detailedBias = this.detailedBias,
    biasSortLabel = this.bias,
    locationSortLabel = this.placeTier ?: "",
    factualitySortLabel = this.factuality ?: "",
    factualityLocked = this.hasLockedFactuality ?: false,
    suggestedScore = this.suggestScore,
    ownership = this.detailedOwnership?.map { dto ->
        DetailedOwnershipObject(
            id = dto.id,
            name = dto.name,
            category = dto.category,
            color = dto.color,
        )
    } ?: emptyList(),
    ownershipLocked = this.hasLockedOwnership ?: false,
)
