/*
 * Action values for notifications widget click events.
 */
package com.rennomex.multiplatform.ui.posthog

object NotificationsPostHogWidgetAction {
    const val CLOSE = "close"
    const val ENABLE = "enable"
}
