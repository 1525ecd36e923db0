package com.rennomex.event.comments.domain

import com.rennomex.eventlist.domain.Event

/**
 * Pairs a post with an Event value in one immutable holder.
 */
data class PostData(
    val post: Post,
    val event: Event
)
