package com.rennomex.event.repository.api.dto

import com.rennomex.repository.objects.DetailedOwnershipObject
import com.rennomex.repository.objects.StorySourceObject

/**
 * Optional strings become "" and the two lock flags become false, so the object never holds null
 * for them. Missing ownership becomes an empty list. detailedBiasEnum repeats bias. yourCustomBias
 * feeds biasOption. originalFactuality, yourCustomFactuality, altCoverage, detailedFactuality and
 * latLon are not carried over. detailedBias and suggestScore keep their nulls.
 */
fun StorySourceDTO.toSourceObject(): StorySourceObject = StorySourceObject(
    refId = this.refId,
    sourceId = this.sourceId,
    interestId = this.interestId,
    headline = this.headline ?: "",
    summary = this.summary ?: "",
    coverImage = this.coverImage ?: "",
    placeLabel = this.placeLabel ?: "",
    date = this.date ?: "",
    sourceIcon = this.sourceIcon,
    flag = this.flagIcon ?: "",
    sourceName = this.sourceName,
    url = this.url,
    language = this.lang ?: "",
    paywall = this.paywall,
    bias = this.bias,
    originalBias = this.originalBias,
    biasOption = this.yourCustomBias ?: "",
    detailedBias = this.detailedBias,
    detailedBiasEnum = this.bias,
    placeTier = this.placeTier ?: "",
    factuality = this.factuality ?: "",
    hasLockedFactualityData = this.hasLockedFactuality ?: false,
    suggestScore = this.suggestScore,
    detailedOwnership = this.detailedOwnership?.map { dto ->
        DetailedOwnershipObject(
            id = dto.id,
            name = dto.name,
            category = dto.category,
            color = dto.color,
        )
    } ?: emptyList(),
    hasLockedOwnershipData = this.hasLockedOwnership ?: false,
)
