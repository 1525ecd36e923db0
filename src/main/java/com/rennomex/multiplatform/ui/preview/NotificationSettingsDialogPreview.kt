/*
 * Previews the notification frequency sheet inside the app theme, and builds the list of frequency
 * choices the sheet shows. buildFrequencyOptions maps four NotificationFrequency values to titled
 * options and flags the one that matches the current setting.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SelectionOption
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
@Preview
fun NotificationSettingsDialogContentPreview() {
    GroundKmpAppTheme {
        // With NEVER as the current value, only the last option, "No notifications", is marked
        // selected.
        NotificationSettingsSheetLambda(
            frequencyOptions = buildFrequencyOptions(NotificationFrequency.NEVER),
            onContinue = {},
            onDismiss = {}
        )
    }
}

/**
 * The list order is fixed: all alerts, breaking news and updates, breaking news only, then none.
 * Each id is the constant's toString(). isSelected is true only where the constant equals
 * selectedFrequency, so a value outside these four leaves every option unselected.
 */
fun buildFrequencyOptions(
    selectedFrequency: NotificationFrequency
): ImmutableList<SelectionOption> {
    return listOf(
        NotificationFrequency.ALL.let {
            SelectionOption(
                id = it.toString(),
                title = "All relevant alerts",
                isSelected = selectedFrequency == it
            )
        },
        NotificationFrequency.BREAKING_NEWS_AND_UPDATES.let {
            SelectionOption(
                id = it.toString(),
                title = "Breaking news and updates",
                isSelected = selectedFrequency == it
            )
        },
        NotificationFrequency.BREAKING_NEWS.let {
            SelectionOption(
                id = it.toString(),
                title = "Only breaking news",
                isSelected = selectedFrequency == it
            )
        },
        NotificationFrequency.NEVER.let {
            SelectionOption(
                id = it.toString(),
                title = "No notifications",
                isSelected = selectedFrequency == it
            )
        }
    ).toImmutableList()
}
