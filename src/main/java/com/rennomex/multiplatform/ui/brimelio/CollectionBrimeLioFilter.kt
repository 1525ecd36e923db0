package com.rennomex.multiplatform.ui.brimelio

/** Collection detail BrimeLio filter values. */
object CollectionBrimeLioFilter {
  /**
   * Allowed values for CollectionPageImpressionBrimeLioProperties.filter; these strings are sent
   * unchanged.
   */
  const val LEFT = "left"
  const val RIGHT = "right"
  const val BOTH_SIDES = "both_sides"
}
