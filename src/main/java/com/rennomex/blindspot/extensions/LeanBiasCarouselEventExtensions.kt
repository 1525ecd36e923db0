/*
 * Exposes a lean bias carousel event's bias and biasFor under blindspot names.
 */
package com.rennomex.blindspot.extensions

import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent

val LeanBiasCarouselEvent.blindspotSide
  get() = bias

val LeanBiasCarouselEvent.blindspotText
  get() = biasFor
