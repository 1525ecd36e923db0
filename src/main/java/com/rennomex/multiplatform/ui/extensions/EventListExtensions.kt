/*
 * Merges feed events with carousel items into one display list, and adds single items at the top
 * or bottom of a list. combineItems splits the carousels into two groups by their index. It then
 * walks the events once, and before each event and after the last one it inserts whichever
 * carousels have become due, so every event keeps its order.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import com.rennomex.multiplatform.ui.domain.storylist.Story

/**
 * Weaves carousel items into the event feed. Carousels with a non-negative index are placed relative to the
 * first story; those with a negative index are spaced by their order, every 6 events on tablet and 5 on phone.
 */
public fun combineItems(
    events: List<Any>,
    carousels: List<Any>,
    isTablet: Boolean,
    insertDailyBrief: Boolean,
): List<Any> {
    val tilesInOneColumn = if (isTablet) 6 else 5

    val storyIndex = events.indexOfFirst {
        when (it) {
            is StoryCardV1 -> true
            is Story -> true
            else -> false
        }
    }
    // With no story or no carousels, the input list itself is returned unchanged.
    if (storyIndex == -1 || carousels.isEmpty()) return events

    // Unknown types are dropped, and so are daily briefing inserts unless insertDailyBrief is set.
    val keyedCarousels: List<Pair<Any, Int>> = carousels.mapNotNull { item ->
        val key = when (item) {
            is InterestCarousel -> item.carouselIndex
            is CandidatesCarousel -> item.carouselIndex
            is InsetsCarousel -> item.carouselIndex
            is DailyBriefingInsert -> if (insertDailyBrief) item.carouselIndex else null
            else -> null
        }
        key?.let { item to it }
    }

    val positiveIndexCarousels: List<Pair<Any, Int>> = keyedCarousels
        .filter { (_, idx) -> idx >= 0 }
        .sortedBy { (_, idx) -> idx.coerceAtLeast(1) }

    val countBasedCarousels: Map<Int, List<Any>> = keyedCarousels
        .filter { (_, idx) -> idx < 0 }
        .mapIndexed { i, (carousel, _) ->
            (i + 1) * tilesInOneColumn to carousel
        }
        .groupBy({ it.first }, { it.second })

    return buildList<Any> {
        var nextPositiveIndex = 0

        // Adds every pending index-based carousel whose target position has been reached.
        fun appendCarousels() {
            while (nextPositiveIndex < positiveIndexCarousels.size) {
                val (carousel, targetIndex) = positiveIndexCarousels[nextPositiveIndex]
                // Example: a first story at index 2 and a target of 3 give position 4, so the
                // carousel is added once the list already holds four items, carousels included.
                val actualPosition = (targetIndex - 1).coerceAtLeast(0) + storyIndex
                if (actualPosition > size) {
                    break
                }
                add(carousel)
                nextPositiveIndex++
            }
        }

        fun appendCountBasedCarousels(eventsAdded: Int) {
            appendCarousels()
            // Keys count events only; positive-index carousels are rechecked after each insert
            // because every insert grows the list.
            countBasedCarousels[eventsAdded]?.forEach {
                add(it)
                appendCarousels()
            }
        }

        events.forEachIndexed { index, event ->
            appendCountBasedCarousels(index)
            add(event)
        }
        // Carousels whose count or position lies beyond the end are never added.
        appendCountBasedCarousels(events.size)
    }
}

/**
 * The item is added only to a non-empty list and only when it is non-null.
 */
public fun List<Any>.addTopItem(item: Any?): List<Any> = toMutableList().also {
    if (it.isNotEmpty() && item != null) {
        it.add(0, item)
    }
}

public fun List<Any>.addBottomItem(item: Any?): List<Any> = toMutableList().also {
    if (it.isNotEmpty() && item != null) { it.add(item) }
}
