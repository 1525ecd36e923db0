package com.rennomex.event.comments.api.dto

import com.rennomex.repository.objects.PostObject
import vc.ucic.util.EventUtils
import vc.ucic.utils.StringUtils

/**
 * Recomputed from places through EventUtils each time it is read.
 */
val EventItemDTO.location: String get() = EventUtils.readableLocation(places)

/**
 * Always tags the result as "post", whatever the DTO type is. A missing creator or post turns its
 * fields into empty strings or zero counts.
 */
fun EventItemDTO.toPostObject(): PostObject {
    return PostObject(
            id = id,
            type = "post",
            eventId = eventId,
            creatorId = creator?.userId ?:  "",
            creatorAvatar = creator?.userAvatar?: "",
            creatorName = creator?.userName?: "",
            location = location,
            date = StringUtils.localDateFromIsoString(this.date),
            message = post?.text ?: "",
            replyCount = post?.replyCount ?: 0,
            likeCount = post?.upVote?: 0,
            dislikeCount = post?.downVote?: 0,
            yourVote = post?.yourVote ?: ""
    )
}
