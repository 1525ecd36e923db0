/*
 * Converts story source repository objects into the UI Source model, and wraps recommended entries
 * around an optional converted source. toStorySource is shared by the story-level converters for
 * the spectrum, globe, factuality, bias buckets and recommendations.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.dao.objects.StoryRecommendedSourceObject
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.RecomendedSource
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode

/**
 * A null sourceObject yields a null source, and the tier is taken from subTier.
 */
fun StoryRecommendedSourceObject.toRecommendedStorySource(): RecomendedSource{
    return RecomendedSource(
        header = this.header,
        subHeader = this.subHeader,
        tier = this.subTier,
        description = this.description,
        source = this.sourceObject?.toStorySource(),
    )
}

/**
 * The arguments are positional, so their order must match Source's constructor. icon and date each
 * fill two slots, the third slot gets an empty string, and the bias list starts with no items. The
 * factuality sort label is passed both raw and through getFactualityFromCode.
 */
fun StorySourceObject.toStorySource(): Source {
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
            sourceId = this.sourceId,
            interestId = this.interestId,
            sourceName = this.name,
            biasRating = this.biasAvarage,
            originalRating = this.biasOriginal,
            yourRating = this.biasYourRating,
            items = emptyList(),
        ),
        this.detailedBias,
        this.factualitySortLabel,
        getBiasFromCode(this.biasSortLabel),
        this.locationSortLabel,
        getFactualityFromCode(this.factualitySortLabel),
        this.factualityLocked,
        this.suggestedScore,
        this.ownership.map {
            Ownership(
                text = it.name,
                category = it.category,
                color = it.color,
            )
        },
        this.ownershipLocked,
    )
}
