/*
 * Allowed button_type values for notifications button click events.
 */
package com.rennomex.multiplatform.ui.posthog

object NotificationsPostHogButtonType {
    const val DELETE_ALL = "delete_all"
    const val DISMISS = "dismiss"
    const val NOT_NOW = "not_now"
    const val SAVE = "save"
}
