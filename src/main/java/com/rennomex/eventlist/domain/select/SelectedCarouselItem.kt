/*
 * Immutable holder for one chosen carousel item's ids, source name, title and tracking card text.
 */
package com.rennomex.eventlist.domain.select

class SelectedCarouselItem(
    val eventId: String,
    val sourceId: String,
    val sourceName: String,
    val title: String,
    val trackingCard: String
)
