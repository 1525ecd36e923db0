/*
 * Decides whether media may be shown. Blurred events defer to the helper's setting for their id,
 * while unblurred events and both Source types always return true without touching the helper.
 */
package com.rennomex.eventlist.extensions

import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.domain.lean.LeanLocationCarouselEvent
import com.rennomex.multiplatform.ui.domain.source.Source

fun Event.isGraphicsEnabled(helper: GraphicsContentHelper): Boolean {
    // Only a blurred event asks the helper, and it asks with the event's id.
    return if (isMediaBlurred) {
        helper.isContentEnabled(this.id)
    } else {
        true
    }
}

fun LeanEvent.isGraphicsEnabled(helper: GraphicsContentHelper): Boolean {
    return if (isMediaBlurred) {
        helper.isContentEnabled(this.id)
    } else {
        true
    }
}

fun Source.isGraphicsEnabled(helper: GraphicsContentHelper): Boolean {
    return true
}

/** The same rule for the event room's sources. */
fun vc.ucic.domain.Source.isGraphicsEnabled(helper: GraphicsContentHelper): Boolean = true

/**
 * The helper is optional here. With no helper, a blurred event still counts as enabled, because
 * the null from the safe call falls through to the trailing elvis default.
 */
fun LeanBiasCarouselEvent.isGraphicsEnabled(helper: GraphicsContentHelper?): Boolean {
    return if (isMediaBlurred) {
        helper?.isContentEnabled(this.id)
    } else {
        true
    } ?: true
}

fun LeanLocationCarouselEvent.isGraphicsEnabled(helper: GraphicsContentHelper): Boolean {
    return if (isMediaBlurred) {
        helper.isContentEnabled(this.id)
    } else {
        true
    }
}
