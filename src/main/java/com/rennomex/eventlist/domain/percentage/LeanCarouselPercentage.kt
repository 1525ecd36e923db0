/*
 * Holds each side's share and source count, filled step by step through Builder, whose build
 * passes the collected values to the private constructor.
 */
package com.rennomex.eventlist.domain.percentage

data class LeanCarouselPercentage(
  val leftPercentage: Float,
  val leftSourceCount: Int,
  val centerPercentage: Float,
  val centerSourceCount: Int,
  val rigthPercentage: Float,
  val rigthSourceCount: Int,
) {

  private constructor(builder: Builder) : this(
    builder.leftPercentage,
    builder.leftSourceCount,
    builder.centerPercentage,
    builder.centerSourceCount,
    builder.rightPercentage,
    builder.rightSourceCount
  )

  /**
   * Its setters are private, so values change only through left, center and right; any side not
   * set stays at 0f and 0.
   */
  class Builder {
    var leftPercentage: Float = 0f
      private set
    var leftSourceCount: Int = 0
      private set
    var centerPercentage: Float = 0f
      private set
    var centerSourceCount: Int = 0
      private set
    var rightPercentage: Float = 0f
      private set
    var rightSourceCount: Int = 0
      private set

    // apply returns this Builder, so calls chain, e.g. Builder().left(0.4f, 4).right(0.6f,
    // 6).build().
    fun left(percentage: Float, sourceCount: Int) = apply {
      leftPercentage = percentage
      leftSourceCount = sourceCount
    }

    fun center(percentage: Float, sourceCount: Int) = apply {
      centerPercentage = percentage
      centerSourceCount = sourceCount
    }

    fun right(percentage: Float, sourceCount: Int) = apply {
      rightPercentage = percentage
      rightSourceCount = sourceCount
    }

    fun build() = LeanCarouselPercentage(this)
  }
}
