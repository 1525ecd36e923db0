package com.rennomex.eventlist.listener

import com.rennomex.eventlist.domain.select.SelectedCarouselItem

/**
 * Callbacks from a story's source carousel: a card shown (selected), a card opened, and a source
 * opened by id and name.
 */
interface CarouselActions {
    fun selectCarouselItem(carouselItem: SelectedCarouselItem, positionInFeed: Int)
    fun openCarouselItem(carouselItem: SelectedCarouselItem)
    fun openInterest(sourceId: String, sourceName: String)
}
