/*
 * Immutable record grouping a list of interests under a named, indexed carousel.
 */
package com.rennomex.repository.objects

data class CarouselObject (
    val id: String,
    val type: String,
    val name: String,
    val index: Int,
    val interests: List<InterestObject>,
    val carouselType: String,
)
