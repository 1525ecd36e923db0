package com.rennomex.multiplatform.ui.domain.story

data class StoryBiasPercentage(
  val left: Int,
  val center: Int,
  val right: Int,
  val total: Int
) {
  /**
   * Calculates the share of left as a fraction of the total.
   *
   * @return The fraction of left.
   */
  fun leftPercentage(): Float {
    // Float division, so a zero total gives NaN or Infinity instead of throwing.
    return (left.toFloat()) / total
  }

  /**
   * Calculates the share of center as a fraction of the total.
   *
   * @return The fraction of center.
   */
  fun centerPercentage(): Float {
    return (center.toFloat()) / total
  }

  /**
   * Calculates the share of right as a fraction of the total.
   *
   * @return The fraction of right.
   */
  fun rightPercentage(): Float {
    return (right.toFloat()) / total
  }

  /**
   * The result is truncated, not rounded: left 1 of total 3 gives 33.33, so 33. The three percents
   * can sum below 100, as 33+33+33=99.
   */
  fun getLeftPercent(): Int {
    return (leftPercentage() * 100.0f).toInt()
  }

  fun getCenterPercent(): Int {
    return (centerPercentage() * 100.0f).toInt()
  }

  fun getRightPercent(): Int {
    return (rightPercentage() * 100.0f).toInt()
  }
}
