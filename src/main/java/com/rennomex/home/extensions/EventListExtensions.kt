/*
 * Builds the mixed item lists for an event feed. It can copy a list with one extra item at either
 * end, or place interest carousels between events at a fixed spacing.
 */
package com.rennomex.home.extensions

import com.rennomex.interest.repository.domain.InterestCarousel

fun List<Any>.addBottomItem(item: Any?): List<Any> {
    val mutableEvents = this.toMutableList()
    // An empty list or a null item gives back an unchanged copy, so a header or footer never
    // appears on its own.
    if (mutableEvents.isNotEmpty() && item != null) {
        mutableEvents.add(item)
    }
    return mutableEvents
}

fun List<Any?>.addTopItem(item: Any?): List<Any?> {
    val mutableEvents = this.toMutableList()
    if (mutableEvents.isNotEmpty() && item != null) {
        mutableEvents.add(0, item)
    }
    return mutableEvents
}

// Inserts the next carousel before every 5th event (6th on tablets) while carousels remain
fun combineItems(events: List<Any>, carousels: List<InterestCarousel>, isTablet: Boolean): List<Any> {
    val eventSections: MutableList<Any> = mutableListOf()
    var carouselIndex = 0

    // Example on a phone with 12 events and 3 carousels: carousels go before indexes 5 and 10, so
    // the third carousel is never used.
    events.forEachIndexed { index, item ->
        if (index != 0 && index % (if (isTablet) 6 else 5) == 0) {
            // Once the carousels run out, the remaining events are copied with nothing inserted.
            if (carouselIndex <= carousels.size - 1) {
                eventSections.add(carousels[carouselIndex])
                carouselIndex++
            }
            eventSections.add(item)
        } else {
            eventSections.add(item)
        }
    }

    return eventSections
}
