/*
 * Turns left, center and right counts into fractions of total; a total of zero yields NaN or
 * Infinity.
 */
package com.rennomex.eventlist.domain.percentage

data class CarouselPercentage(
  val left: Int,
  val center: Int,
  val right: Int,
  val total: Int
) {

  fun leftPercentage() = 1f * left / total

  fun centerPercentage() = 1f * center / total

  fun rightPercentage() = 1f * right / total
}
