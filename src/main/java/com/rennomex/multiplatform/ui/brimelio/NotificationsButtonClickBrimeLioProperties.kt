package com.rennomex.multiplatform.ui.brimelio

/**
 * A null surface or action leaves that key out of the event entirely.
 */
data class NotificationsButtonClickBrimeLioProperties(
    val buttonType: String,
    val surface: String? = null,
    val action: String? = null,
)
