/*
 * Derives bias percentage summaries and a starting carousel position from lean event models, and
 * flattens those models into SimpleEvent. Each getPercentage feeds a
 * LeanCarouselPercentage.Builder, either once per bias bucket or once per non-zero side from the
 * event's own totals. Each getPositionForBias takes such a percentage and picks the index of the
 * bucket to show.
 */
package com.rennomex.eventlist.extensions

import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent
import com.rennomex.eventlist.domain.lean.LeanCarouselEvent
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.domain.lean.LeanLocationCarouselEvent
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.domain.percentage.LeanCarouselPercentage
import java.util.Locale
import timber.log.Timber

/**
 * Each bucket with a known label adds the event's overall side value together with that bucket's
 * own source count, so "Far Left" and "Lean Left" both call left with the same left value. Labels
 * that match nothing are only logged.
 */
fun LeanCarouselEvent.getPercentage(): LeanCarouselPercentage {
    val builder = LeanCarouselPercentage.Builder()
    if (carouselBias.isNotEmpty()) {
        carouselBias.forEach {
            // Lowercasing with Locale.US keeps the label match independent of the device locale,
            // unlike the tracking card text, which uses the default locale.
            when (it.label.lowercase(Locale.US)) {
                "far left" -> builder.left(left, it.sourceCount)
                "lean left" -> builder.left(left, it.sourceCount)
                "left" -> builder.left(left, it.sourceCount)
                "center" -> builder.center(center, it.sourceCount)
                "right" -> builder.right(right, it.sourceCount)
                "lean right" -> builder.right(right, it.sourceCount)
                "far right" -> builder.right(right, it.sourceCount)
                else -> Timber.d("Unknown bias")
            }
        }
    } else if (showBias) {
        // With no buckets, the event's totals are used only when showBias is set, and a side of
        // exactly 0 is never passed to the builder. If showBias is false, the builder is built
        // with nothing added.
        if (left != 0f) {
            builder.left(left, this.sourceCount)
        }
        if (center != 0f) {
            builder.center(center, this.sourceCount)
        }
        if (right != 0f) {
            builder.right(right, this.sourceCount)
        }
    }
    return builder.build()
}

fun LeanCarouselEvent.getPositionForBias(percentage: LeanCarouselPercentage): Int {
    var pos = 0
    var maxPercent = 0f
    // A bucket labelled center wins outright, and its index is returned before any percentages are
    // compared, even when another side is larger.
    carouselBias.find { it.label.lowercase(Locale.US) == "center" }?.let {
        return carouselBias.indexOf(it)
    }
    carouselBias.forEachIndexed { index, bucket ->
        val percent = when (bucket.label.lowercase(Locale.US)) {
            "far left" -> percentage.leftPercentage
            "lean left" -> percentage.leftPercentage
            "left" -> percentage.leftPercentage
            "center" -> percentage.centerPercentage
            "right" -> percentage.rigthPercentage
            "lean right" -> percentage.rigthPercentage
            "far right" -> percentage.rigthPercentage
            else -> 0f
        }
        // A strict greater-than keeps the first bucket on ties, and if every value is 0 or below
        // the result stays 0. For example, left 30 and right 50 over the buckets [left, right]
        // gives 1.
        if (percent > maxPercent) {
            maxPercent = percent
            pos = index
        }
    }
    return pos
}

/**
 * Uses the same label mapping as the LeanCarouselEvent version but has no fallback, so an empty
 * bucket list builds an empty percentage.
 */
fun LeanBiasCarouselEvent.getPercentage(): LeanCarouselPercentage {
    val builder = LeanCarouselPercentage.Builder()
    carouselBias.forEach {
        when (it.label.lowercase(Locale.US)) {
            "far left" -> builder.left(left, it.sourceCount)
            "lean left" -> builder.left(left, it.sourceCount)
            "left" -> builder.left(left, it.sourceCount)
            "center" -> builder.center(center, it.sourceCount)
            "right" -> builder.right(right, it.sourceCount)
            "lean right" -> builder.right(right, it.sourceCount)
            "far right" -> builder.right(right, it.sourceCount)
            else -> Timber.d("Unknown bias")
        }
    }
    return builder.build()
}

/**
 * Applies the same rule as the LeanCarouselEvent version: a center bucket first, otherwise the
 * first bucket with the highest mapped percentage.
 */
fun LeanBiasCarouselEvent.getPositionForBias(percentage: LeanCarouselPercentage): Int {
    var pos = 0
    var maxPercent = 0f
    carouselBias.find { it.label.lowercase(Locale.US) == "center" }?.let {
        return carouselBias.indexOf(it)
    }
    carouselBias.forEachIndexed { index, bucket ->
        val percent = when (bucket.label.lowercase(Locale.US)) {
            "far left" -> percentage.leftPercentage
            "lean left" -> percentage.leftPercentage
            "left" -> percentage.leftPercentage
            "center" -> percentage.centerPercentage
            "right" -> percentage.rigthPercentage
            "lean right" -> percentage.rigthPercentage
            "far right" -> percentage.rigthPercentage
            else -> 0f
        }
        if (percent > maxPercent) {
            maxPercent = percent
            pos = index
        }
    }
    return pos
}

/**
 * Only the showBias path applies here, and each non-zero side is paired with the event's total
 * source count.
 */
fun LeanLocationCarouselEvent.getPercentage(): LeanCarouselPercentage {
    val builder = LeanCarouselPercentage.Builder()
    if (showBias) {
        if (left != 0f) {
            builder.left(left, this.sourceCount)
        }
        if (center != 0f) {
            builder.center(center, this.sourceCount)
        }
        if (right != 0f) {
            builder.right(right, this.sourceCount)
        }
    }
    return builder.build()
}

/**
 * Only this variant passes a trackingModule, which defaults to "EvRoom"; the carousel variants
 * omit it and the position, leaving those to SimpleEvent.
 */
fun LeanEvent.toSimpleEvent(trackingModule: String = "EvRoom"): SimpleEvent {
    return SimpleEvent(
        id = id,
        title = title,
        postCount = postCount,
        imageUrl = imageUrl,
        shareUrl = shareUrl,
        biasSourceCount = biasSourceCount,
        trackingModule = trackingModule
    )
}

fun LeanCarouselEvent.toSimpleEvent(): SimpleEvent {
    return SimpleEvent(
        id = id,
        title = title,
        postCount = postCount,
        imageUrl = imageUrl,
        shareUrl = shareUrl,
        biasSourceCount = biasSourceCount
    )
}

fun LeanBiasCarouselEvent.toSimpleEvent(): SimpleEvent {
    return SimpleEvent(
        id = id,
        title = title,
        postCount = postCount,
        imageUrl = imageUrl,
        shareUrl = shareUrl,
        biasSourceCount = biasSourceCount
    )
}

fun LeanLocationCarouselEvent.toSimpleEvent(): SimpleEvent {
    return SimpleEvent(
        id = id,
        title = title,
        postCount = postCount,
        imageUrl = imageUrl,
        shareUrl = shareUrl,
        biasSourceCount = biasSourceCount
    )
}
