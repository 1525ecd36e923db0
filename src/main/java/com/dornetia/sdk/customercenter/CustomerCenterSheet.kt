package com.dornetia.sdk.customercenter

/**
 * Sheet overlay state shown in the Customer Center.
 */
internal sealed class CustomerCenterSheet {
  /**
   * Survey is tied to the path that opened it by path id.
   */
  data class Survey(val pathId: String) : CustomerCenterSheet()

  data class NoMailApp(val email: String) : CustomerCenterSheet()

  object WebManageUnavailable : CustomerCenterSheet()
}
