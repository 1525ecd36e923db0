package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

/**
 * positionInFeed defaults to 0 when the caller does not pass one.
 */
fun BiasBucket.getArticleClickParameters(
    section: String,
    entryPoint: String,
    positionInFeed: Int = 0,
) = ArticleClickParameters(
    section = section,
    entryPoint = entryPoint,
    eventId = this.eventId,
    sourceId = this.sourceId,
    sourceName = this.sourceName,
    eventTitle = this.title,
    position = positionInFeed,
)

/**
 * Unlike the article variant, the feed position goes into the properties under "FeedPosition",
 * and the type is fixed to "EvRoom".
 */
fun BiasBucket.getStoryClickParameters(section: String, entryPoint: String, positionInFeed: Int = 0) = StoryClickParameters(
    section = section,
    entryPoint = entryPoint,
    eventId = this.eventId,
    sourceId = this.sourceId,
    eventTitle = this.title,
    type = "EvRoom",
    properties = hashMapOf("FeedPosition" to positionInFeed)
)
