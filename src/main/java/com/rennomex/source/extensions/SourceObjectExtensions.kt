/*
 * Converts a stored story source record into the UI domain Source, copying its fields by position
 * and building the nested BiasList and Ownership values.
 */
package com.rennomex.source.extensions

import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode

/**
 * Ownership entries map one-to-one, so an empty list gives an empty list.
 */
fun StorySourceObject.toStorySource(): Source {
    // Arguments are positional, so their order must match the Source constructor: icon and date
    // each fill two slots, the third slot is always an empty string, and factualitySortLabel is
    // passed both raw and through getFactualityFromCode.
    return Source(
        this.sourceId,
        this.interestId,
        "",
        this.icon,
        this.icon,
        this.flag,
        this.name,
        this.refId,
        this.url,
        this.lang,
        this.thumb,
        this.title,
        this.description,
        this.date,
        this.date,
        this.payWall,
        this.location,
        BiasList(
            this.sourceId,
            this.interestId,
            this.name,
            this.biasAvarage,
            this.biasOriginal,
            this.biasYourRating,
            emptyList()
        ),
        this.detailedBias,
        this.factualitySortLabel,
        getBiasFromCode(this.biasSortLabel),
        this.locationSortLabel,
        getFactualityFromCode(this.factualitySortLabel),
        this.factualityLocked,
        this.suggestedScore,
        this.ownership.map { detailed ->
            Ownership(
                detailed.name,
                detailed.category,
                detailed.color
            )
        },
        this.ownershipLocked
    )
}
