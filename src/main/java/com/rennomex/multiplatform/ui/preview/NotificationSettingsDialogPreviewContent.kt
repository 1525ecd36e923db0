package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDialogContentCompose
import com.rennomex.multiplatform.ui.domain.NotificationFrequency

/**
 * Previews the Notification Settings Dialog.
 *
 * This content preview shows the notification settings dialog displaying a list
 * of frequency options for the user to select, starting from [NotificationFrequency.ALL].
 *
 * @see NotificationFrequency for available frequency options
 */
@Composable
fun notificationDialogContent() {
    // The selection is held in remembered state so tapping an option in the preview updates the
    // highlighted frequency.
    var selectedFrequency by remember { mutableStateOf(NotificationFrequency.ALL) }
    // The options are rebuilt from the current selection on every recomposition, so the checked
    // item always follows selectedFrequency.
    val frequencyOptions = buildFrequencyOptions(selectedFrequency)

    NotificationSettingsDialogContentCompose(
        onOptionSelected = { selectedFrequency = it },
        onOKClick = { },
        frequencyOptions = frequencyOptions
    )
}
