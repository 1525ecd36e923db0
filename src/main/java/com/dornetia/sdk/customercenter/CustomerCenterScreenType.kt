package com.dornetia.sdk.customercenter

/**
 * Identifies which Customer Center screen an analytics event is fired for.
 */
enum class CustomerCenterScreenType {
  MANAGEMENT,
  NO_PURCHASES,
  ;

  /**
   * Lowercase screen names sent with analytics events.
   */
  internal val analyticsName: String
    get() =
      when (this) {
        MANAGEMENT -> "management"
        NO_PURCHASES -> "no_purchases"
      }
}
