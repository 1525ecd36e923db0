/*
 * Extension functions that turn a Story's bias fields into display values. They build a
 * BiasPercentage either per carousel label or from the story's totals, and pick the carousel page
 * to open first. They also decide whether media may be shown, through an optional
 * ContentGraphicsHelper, and whether an item counts as viewed.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.domain.BiasPercentage
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia

fun Story.getBlindspotSide(): String {
    return this.bias
}

fun Story.getBlindspotText(): String {
    return this.biasFor
}

fun Story.getPercentage(): BiasPercentage {
    val builder = BiasPercentage.Builder()

    // Labels are matched case-insensitively, and lean or far variants go to the same left or right
    // bucket. Each match passes the story's side value with that item's sourceCount, and labels
    // not listed here are skipped.
    this.carouselBias.forEach { item ->
        when (item.label.lowercase()) {
            "center" -> {
                builder.center(this.center, item.sourceCount)
            }

            "lean right" -> {
                builder.right(this.right, item.sourceCount)
            }

            "right" -> {
                builder.right(this.right, item.sourceCount)
            }

            "lean left" -> {
                builder.left(this.left, item.sourceCount)
            }

            "left" -> {
                builder.left(this.left, item.sourceCount)
            }

            "far right" -> {
                builder.right(this.right, item.sourceCount)
            }

            "far left" -> {
                builder.left(this.left, item.sourceCount)
            }
        }
    }

    return builder.build()
}

// Returns the current page position, defaults to CENTER bias
fun Story.getPositionForBias(percentage: BiasPercentage): Int {
    // A center entry wins outright, so labels [Left, Center, Right] return 1 without looking at
    // percentage.
    val centerEntry = this.carouselBias.find { it.label.lowercase() == "center" }
    if (centerEntry != null) {
        return this.carouselBias.indexOf(centerEntry)
    } else if (this.carouselBias.size == 1) {
        return 0
    }

    // Otherwise the label with the highest percentage is chosen. Because the comparison is strict,
    // ties keep the earlier index, and an empty list or all-zero values give 0.
    var maxPercentage = 0F
    var position = 0

    this.carouselBias.forEachIndexed { index, item ->
        val percentageValue = when (item.label.lowercase()) {
            "center" -> percentage.centerPercentage
            "lean right" -> percentage.rigthPercentage
            "right" -> percentage.rigthPercentage
            "lean left" -> percentage.leftPercentage
            "left" -> percentage.leftPercentage
            "far right" -> percentage.rigthPercentage
            "far left" -> percentage.leftPercentage
            else -> 0F
        }

        if (percentageValue > maxPercentage) {
            maxPercentage = percentageValue
            position = index
        }
    }

    return position
}

fun Story.getSimplifiedPercentage(): BiasPercentage {
    val builder = BiasPercentage.Builder()
    // Unlike getPercentage, every bucket here gets the story's total sourceCount.
    builder.left(this.left, this.sourceCount)
    builder.center(this.center, this.sourceCount)
    builder.right(this.right, this.sourceCount)

    return builder.build()
}

fun Story.isGraphicsEnabled(helper: ContentGraphicsHelper?): Boolean {
    // A null imageUrl or non-opt-in media returns true, while opt-in media with a null helper
    // returns false.
    return if (this.imageUrl?.optInMedia == true) {
        return helper?.isContentEnabled(id = this.id) ?: false
    } else {
        true
    }
}

fun Story.isViewed(hideReadStories: Boolean): Boolean {
    return this.viewed && hideReadStories
}

/**
 * Same rule as Story.isGraphicsEnabled, but keyed by the caller's eventId.
 */
fun StoryMedia.isGraphicsEnabled(helper: ContentGraphicsHelper?, eventId: String): Boolean {
    return if (this.optInMedia) {
        return helper?.isContentEnabled(id = eventId) ?: false
    } else {
        true
    }
}
