package com.dornetia.sdk.customercenter

/**
 * Represents the status of a refund attempt in the Customer Center.
 */
enum class CustomerCenterRefundStatus {
  /**
   * The refund request was successful.
   */
  SUCCESS,

  /**
   * The refund request was cancelled by the user.
   */
  USER_CANCELLED,

  /**
   * An error occurred during the refund request.
   */
  ERROR,
  ;

  /**
   * Stable lowercase names for analytics events, so renaming the enum constants does not change
   * what is reported.
   */
  internal val analyticsName: String
    get() =
      when (this) {
        SUCCESS -> "success"
        USER_CANCELLED -> "user_cancelled"
        ERROR -> "error"
      }
}
