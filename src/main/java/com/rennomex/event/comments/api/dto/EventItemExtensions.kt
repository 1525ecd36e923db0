package com.rennomex.event.comments.api.dto

import com.rennomex.repository.objects.PostObject
import vc.ucic.util.EventUtils
import vc.ucic.utils.StringUtils

val EventItemDTO.location: String get() = EventUtils.readableLocation(places)

/**
 * Missing creator or post fields become empty strings or zero counts, so PostObject never receives
 * null.
 */
fun EventItemDTO.toPostObject(): PostObject {
    return PostObject(
            postId = id,
            postType = "post",
            eventId = eventId,
            userId = creator?.userId ?:  "",
            userAvatar = creator?.userAvatar?: "",
            userName = creator?.userName?: "",
            location = location,
            postDate = StringUtils.localDateFromIsoString(this.date),
            text = post?.text ?: "",
            repliesCount = post?.replyCount ?: 0,
            upVotes = post?.upVote?: 0,
            downVotes = post?.downVote?: 0,
            yourVote = post?.yourVote ?: ""
    )
}
