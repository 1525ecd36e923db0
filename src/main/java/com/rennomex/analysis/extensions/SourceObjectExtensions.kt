package com.rennomex.analysis.extensions

import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode

/**
 * Maps a stored story source into the UI Source. Several arguments are passed by position, so
 * their order must follow the Source constructor: the icon and the date are each passed twice, and
 * an empty string is passed third.
 */
fun StorySourceObject.toStorySource(): Source {
    return Source(
        sourceId = this.sourceId,
        interestId = this.interestId,
        "",
        this.icon,
        this.icon,
        this.flag,
        name = this.name,
        refId = this.refId,
        url = this.url,
        lang = this.lang,
        thumb = this.thumb,
        title = this.title,
        description = this.description,
        this.date,
        this.date,
        payWall = this.payWall,
        location = this.location,
        biasList = BiasList(sourceId = this.sourceId, topicId = this.interestId, name = this.name, biasAvarage = this.biasAvarage, biasOriginal = this.biasOriginal, biasYourRating = this.biasYourRating, emptyList()),
        detailedBias = this.detailedBias,
        factualityLabel = this.factualitySortLabel,
        biasLabel = getBiasFromCode(sortLabel = this.biasSortLabel),
        biasLocation = this.locationSortLabel,
        factuality = getFactualityFromCode(factualitySortLabel),
        factualityReferenceIsLocked = this.factualityLocked,
        ownership = this.ownership.map { Ownership(name = it.name, category = it.category, color = it.color) },
        ownershipIsLocked = this.ownershipLocked
    )
}
