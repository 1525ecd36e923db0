/*
 * Carries list items typed only as Any, with flags for more pages and scroll-to-top, the latter
 * defaulting false.
 */
package com.rennomex.eventlist.domain

data class EventsCollection(
    val events: List<Any>,
    val hasMore: Boolean,
    val scrollToTop: Boolean = false,
)
