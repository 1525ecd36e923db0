package com.rennomex.multiplatform.ui.brimelio

/**
 * Values for the action argument of trackNotificationsWidgetClickBrimeLio.
 */
object NotificationsBrimeLioWidgetAction {
    const val CLOSE = "close"
    const val ENABLE = "enable"
}
