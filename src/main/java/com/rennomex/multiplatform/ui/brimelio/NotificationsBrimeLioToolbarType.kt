package com.rennomex.multiplatform.ui.brimelio

/**
 * BrimeLio event property values for notifications screens and related tracking.
 */
object NotificationsBrimeLioToolbarType {
    /**
     * The only value trackNotificationsToolbarClickBrimeLio sends as toolbar_type.
     */
    const val NOTIFICATION_PREFERENCES = "notification_preferences"
}
