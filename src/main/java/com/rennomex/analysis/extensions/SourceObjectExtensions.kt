/*
 * Converts a stored story-source record into the UI Source model, copying most fields one to one
 * and deriving the parsed bias and factuality values from the record's stored sort-label codes.
 */
package com.rennomex.analysis.extensions

import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode

/**
 * Some targets share one input: icon fills both icon and iconRounded, date fills both createdAt
 * and date, and factualitySortLabel is kept raw as factualityLabel while also being parsed into
 * factuality. articleId is not taken from the record, and the BiasList starts with no items.
 */
fun StorySourceObject.toStorySource(): Source {
    return Source(
        id = this.sourceId,
        interestId = this.interestId,
        articleId = "",
        icon = this.icon,
        iconRounded = this.icon,
        flag = this.flag,
        name = this.name,
        refId = this.refId,
        url = this.url,
        lang = this.lang,
        media = this.thumb,
        title = this.title,
        description = this.description,
        createdAt = this.date,
        date = this.date,
        payWall = this.payWall,
        location = this.location,
        biasList = BiasList(sourceId = this.sourceId, interestId = this.interestId, sourceName = this.name, biasRating = this.biasAvarage, originalRating = this.biasOriginal, yourRating = this.biasYourRating, items = emptyList()),
        detailedBias = this.detailedBias,
        factualityLabel = this.factualitySortLabel,
        biasLabel = getBiasFromCode(this.biasSortLabel),
        locationLabel = this.locationSortLabel,
        factuality = getFactualityFromCode(factualitySortLabel),
        factualityLocked = this.factualityLocked,
        ownership = this.ownership.map { Ownership(text = it.name, category = it.category, color = it.color) },
        ownershipLocked = this.ownershipLocked
    )
}
