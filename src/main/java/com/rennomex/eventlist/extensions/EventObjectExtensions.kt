package com.rennomex.eventlist.extensions

import com.rennomex.eventlist.domain.Event
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.repository.objects.EventObject

/**
 * The event room as the comment, media and source screens show it. The repository's getEvent
 * throws rather than answer null, so a null event is a caller's error. Every event room card has
 * the default type, on a tablet too (as the feed's story types).
 */
fun EventObject?.toEvent(isTablet: Boolean = false): Event {
    val event = checkNotNull(this) { "no event" }
    return Event(
        id = event.id,
        title = event.title,
        description = event.description,
        location = event.location,
        date = friendlyTimeDiffFromNow(localDateFromIsoString(event.date)),
        rawdate = event.date,
        authorId = event.authorId,
        postCount = event.postCount,
        youFollowEvent = event.youFollowEvent,
        atEvent = event.atEvent,
        url = event.url.orEmpty(),
        thumbUrl = event.thumbUrl,
        microUrl = event.microUrl,
        fullUrl = event.fullUrl,
        isVideo = false,
        isSmall = false,
        isMediaBlurred = event.blurMedia,
        interests = event.interests.map { it.toInterest() },
        sources = event.sources.map { it.toSource() },
        authorName = event.authorName,
        authorAvatar = event.authorAvatar,
        placeLocationCoordinates = event.placeLocationCoordinates,
        breakingNews = false,
        biasLabel = event.bias.orEmpty(),
        hasBiasInfo = event.hasBiasInfo,
        shareUrl = event.shareUrl,
        analysisEnabled = event.analysisEnabled,
        blindspotSide = event.blindspotSide,
        blindspotText = event.blinsdpotSubProfile,
        blindspotType = event.blindspotType,
        blindspotProfile = event.blindspotProfile,
        blindspotSummary = event.blindspotSummary,
    )
}

private fun vc.ucic.domain.Source.toSource() = Source(
    id, interestId, articleId, icon, iconRounded, flag, name, refId, url, lang, media, title, description,
    createdAt, createdAt, payWall, location, biasList, detailedBias, factuality, biasLabel, locationLabel,
    factualityLabel, factualityLocked, suggestedScore, ownership, ownershipLocked,
)
