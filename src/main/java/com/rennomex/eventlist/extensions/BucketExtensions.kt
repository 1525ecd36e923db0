/*
 * Converts each kind of bias or location bucket into a SelectedCarouselItem, copying the event id,
 * source id, source name and title unchanged. Bias buckets derive the tracking card from their
 * label, recased to sentence case. Location buckets build it from a position the caller supplies.
 * The three bias variants repeat the same logic, and so do the two location variants, so a change
 * to the card format has to be made in each.
 */
package com.rennomex.eventlist.extensions

import com.rennomex.eventlist.domain.bucket.BiasBucket
import com.rennomex.eventlist.domain.bucket.LocationBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket
import com.rennomex.eventlist.domain.select.SelectedCarouselItem
import com.rennomex.multiplatform.ui.domain.BiasBucket as MultiplatformBiasBucket
import java.util.Locale

fun BiasBucket.getSelectedItem(): SelectedCarouselItem {
    return SelectedCarouselItem(
        this.eventId,
        this.sourceId,
        this.sourceName,
        this.title,
        this.label.lowercase(Locale.getDefault()).replaceFirstChar {
            // The whole label is lowercased first, then only its first character is title-cased,
            // so "FAR LEFT" becomes "Far left"; an empty label stays empty, and the result follows
            // the device's default locale.
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    )
}

/**
 * The position goes in exactly as given, with no offset added, so 3 yields "Location 3".
 */
fun LocationBucket.getSelectedItem(position: Int): SelectedCarouselItem {
    return SelectedCarouselItem(
        this.eventId,
        this.sourceId,
        this.sourceName,
        this.title,
        "Location $position"
    )
}

fun LeanBiasBucket.getSelectedItem(): SelectedCarouselItem {
    return SelectedCarouselItem(
        this.eventId,
        this.sourceId,
        this.sourceName,
        this.title,
        this.label.lowercase(Locale.getDefault()).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    )
}

fun MultiplatformBiasBucket.getSelectedItem(): SelectedCarouselItem {
    return SelectedCarouselItem(
        this.eventId,
        this.sourceId,
        this.sourceName,
        this.title,
        this.label.lowercase(Locale.getDefault()).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    )
}

fun LeanLocationBucket.getSelectedItem(position: Int): SelectedCarouselItem {
    return SelectedCarouselItem(
        this.eventId,
        this.sourceId,
        this.sourceName,
        this.title,
        "Location $position"
    )
}
