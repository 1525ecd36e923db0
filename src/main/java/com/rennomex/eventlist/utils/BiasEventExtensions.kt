/*
 * Return the event's bias and biasFor values as its blindspot side and blindspot text.
 */
package com.rennomex.eventlist.utils

import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent

internal fun LeanBiasCarouselEvent.getBlindspotSide():String {
    return this.bias
}

internal fun LeanBiasCarouselEvent.getBlindspotText():String {
    return this.biasFor
}
