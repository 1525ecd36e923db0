/*
 * Lists eight layout variants for an Event; DEFAULT is Event's default type.
 */
package com.rennomex.eventlist.domain

enum class EventType {
    DEFAULT,
    SMALL,
    COMPACT,
    VIDEO,
    VIDEO_LOCATION_CAROUSEL,
    VIDEO_BIAS_CAROUSEL,
    LOCATION_CAROUSEL,
    BIAS_CAROUSEL,
}
