/*
 * Holds a list of posts, and hasMore, which defaults to false.
 */
package com.rennomex.event.comments.domain

data class EventPostCollection(
    val items: List<Post>,
    val hasMore: Boolean = false
)
