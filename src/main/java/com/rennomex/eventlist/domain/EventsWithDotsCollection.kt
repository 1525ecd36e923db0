package com.rennomex.eventlist.domain

/**
 * A collection of events with dot indicators.
 *
 * @property events List of events
 * @property dots List of dot indicators
 * @property hasMore If more event sources exist and fallback text should be shown
 * @property fallback Fallback text
 */
class EventsWithDotsCollection(
    val events: List<Any>,
    val dots: List<Dot>,
    val hasMore: Boolean,
    val fallback: String
)
