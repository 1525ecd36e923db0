/*
 * Converts stored story source objects into the domain Source and RecomendedSource models.
 * toRecommendedStorySource copies the header texts and then uses toStorySource to convert its
 * nested source object. toStorySource copies most fields across directly. It takes .time from the
 * date that StringUtils parses out of the ISO string, builds a BiasList from the three bias values
 * with an empty trailing list, decodes the bias and factuality codes, and rebuilds each ownership
 * entry.
 */
package com.rennomex.event.extensions

import com.rennomex.multiplatform.repository.dao.objects.StoryRecommendedSourceObject
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode
import vc.ucic.domain.RecomendedSource
import vc.ucic.domain.Source
import vc.ucic.utils.StringUtils

/**
 * A null sourceObject gives a null source instead of an error, and the object's subTier is stored
 * as the tier.
 */
fun StoryRecommendedSourceObject.toRecommendedStorySource(): RecomendedSource {
    return RecomendedSource(
        header = this.header,
        subHeader = this.subHeader,
        tier = this.subTier,
        description = this.description,
        source = this.sourceObject?.toStorySource()
    )
}

/**
 * articleId is filled with a literal, icon feeds both icon and iconRounded, and the raw date
 * string is kept as createdAt next to the parsed date value.
 */
fun StorySourceObject.toStorySource(): Source {
    // factualitySortLabel is used twice: it is stored as factualityLabel and also decoded through
    // getFactualityFromCode into factuality.
    return Source(
        id = sourceId,
        interestId = interestId,
        articleId = "",
        icon = icon,
        iconRounded = icon,
        flag = flag,
        name = name,
        refId = refId,
        url = url,
        lang = lang,
        media = thumb,
        title = title,
        description = description,
        createdAt = date,
        date = StringUtils.localDateFromIsoString(date).time,
        payWall = payWall,
        location = location,
        biasList = BiasList(
            sourceId,
            interestId,
            name,
            biasAvarage,
            biasOriginal,
            biasYourRating,
            listOf()
        ),
        detailedBias = detailedBias,
        biasLabel = getBiasFromCode(biasSortLabel),
        locationLabel = locationSortLabel,
        factualityLabel = factualitySortLabel,
        factuality = getFactualityFromCode(factualitySortLabel),
        factualityLocked = factualityLocked,
        suggestedScore = suggestedScore,
        ownership = ownership.map { oh ->
            Ownership(
                text = oh.name,
                category = oh.category,
                color = oh.color
            )
        },
        ownershipLocked = ownershipLocked
    )
}
