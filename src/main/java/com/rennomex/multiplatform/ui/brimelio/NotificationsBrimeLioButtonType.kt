package com.rennomex.multiplatform.ui.brimelio

/**
 * Values for buttonType in NotificationsButtonClickBrimeLioProperties, sent as lowercase
 * snake_case.
 */
object NotificationsBrimeLioButtonType {
    const val DELETE_ALL = "delete_all"
    const val DISMISS = "dismiss"
    const val NOT_NOW = "not_now"
    const val SAVE = "save"
}
