/*
 * Pairs a carousel id with an interest id and a type string.
 */
package com.rennomex.repository.objects

data class CarouselJoinInterestObject(
    val carouselId: String,
    val interestId: String,
    val type: String
)
