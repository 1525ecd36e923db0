/*
 * Converts repository PostObject records into domain Post values and tags each one as POST or
 * REPLY. Every other field is passed by position, so the argument order must match Post's
 * constructor parameters.
 */
package com.rennomex.event.comments.extensions

import com.rennomex.event.comments.domain.Post
import com.rennomex.event.comments.domain.PostType
import com.rennomex.repository.objects.PostObject

fun PostObject.toPost(): Post {
    return Post(
        id,
        PostType.POST,
        eventId,
        creatorId,
        creatorAvatar,
        creatorName,
        location,
        date,
        message,
        replyCount,
        likeCount,
        dislikeCount,
        yourVote
    )
}

fun List<PostObject>.toPostList() = map { it.toPost() }

/**
 * The only difference from toPost is the PostType that is passed in.
 */
fun PostObject.toReply(): Post {
    return Post(
        id,
        PostType.REPLY,
        eventId,
        creatorId,
        creatorAvatar,
        creatorName,
        location,
        date,
        message,
        replyCount,
        likeCount,
        dislikeCount,
        yourVote
    )
}

fun List<PostObject>.toReplyList() = map { it.toReply() }
