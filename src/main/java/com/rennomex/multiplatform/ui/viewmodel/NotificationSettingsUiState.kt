/*
 * Describes the notification settings screen as one of four sealed states; only Content carries
 * data, combining the selectable options with permission and feature flags in a single value.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption
import org.jetbrains.compose.resources.DrawableResource

sealed class NotificationSettingsUiState {
    /**
     * Its lists are plain List, not the ImmutableList the dialog state uses, and
     * permissionDialogCount has no range check here.
     */
    data class Content(
        val pushOptions: List<SelectionOption>,
        val followedInterests: List<Interest>,
        val dailyUpdate: DailyUpdateOption,
        val turnOff: SelectionOption,
        val notificationSound: SelectionOption,
        val theLast24Enabled: Boolean,
        val showV1NotificationSettings: Boolean,
        val showTheLast24: Boolean,
        val notificationPermissionMissing: Boolean,
        val notificationPermissionDeniedAlways: Boolean,
        val permissionDialogCount: Int
    ) : NotificationSettingsUiState()
    object Empty: NotificationSettingsUiState()
    object Loading : NotificationSettingsUiState()
    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String
    ) : NotificationSettingsUiState()
}
