package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption

/**
 * The notification settings list: the enable card while the permission is missing, the header,
 * the notifications switch and, while notifications are on, the frequency options, the sound
 * switch, the daily update and the followed topics. While the permission is missing every row is
 * dimmed, a tap on it reports the permission message through showMessage, and the list does not
 * scroll.
 */
@Composable
fun SettingsListCompose(
    isNotificationDenied: Boolean,
    permissionDialogCount: Int,
    pushOptions: List<SelectionOption>,
    dailyUpdate: DailyUpdateOption,
    followedInterests: List<Interest>,
    notificationSound: SelectionOption,
    turnOff: SelectionOption,
    showMessage: (String) -> Unit,
    onEnableClick: () -> Unit,
    // Receives the selected daily update time when the time row is tapped.
    onNavigateToTab: (Int) -> Unit,
    multiplatformEnvironment: MultiplatformEnvironment?,
    onInterestChecked: (String, Boolean) -> Unit = { _, _ -> },
    onNotificationSoundToggle: (Boolean) -> Unit = {},
    onOptionSelected: (String) -> Unit = {},
    onDailyNewsUpdate: (Boolean) -> Unit = {},
    onTurnOffNotification: (Boolean) -> Unit = {},
    listState: LazyListState = rememberLazyListState(),
) {
    LazyColumn(
        state = listState,
        userScrollEnabled = !isNotificationDenied,
        modifier = Modifier.fillMaxWidth(),
    ) {
        if (isNotificationDenied) {
            item { EnableNotificationsItemCompose(permissionDialogCount, onEnableClick) }
        }
        item { alertSettingsHeaderLambda() }
        item {
            OptionallyDisabledComponent(
                content = { SelectionOptionWithSwitchCompose(turnOff, onTurnOffNotification) },
                disabled = isNotificationDenied,
                onClick = showMessage,
            )
        }
        // The other rows only apply while notifications are on.
        if (turnOff.isSelected) {
            item(content = outlineInsetDividerLambda)
            items(pushOptions, key = { it.id }) { option ->
                OptionallyDisabledComponent(
                    content = {
                        SelectionOptionWithStrokeCompose(
                            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            option,
                            onOptionSelected,
                        )
                    },
                    disabled = isNotificationDenied,
                    onClick = showMessage,
                )
            }
            item(content = outlineDividerLambda)
            item {
                OptionallyDisabledComponent(
                    content = { SelectionOptionWithSwitchCompose(notificationSound, onNotificationSoundToggle) },
                    disabled = isNotificationDenied,
                    onClick = showMessage,
                )
            }
            item(content = outlineWideDividerLambda)
            item {
                OptionallyDisabledComponent(
                    content = {
                        GroundUpdatesItemCompose(dailyUpdate, onDailyNewsUpdate) {
                            onNavigateToTab(dailyUpdate.selectedTime)
                        }
                    },
                    disabled = isNotificationDenied,
                    onClick = showMessage,
                )
            }
            if (followedInterests.isNotEmpty()) {
                // The key is the scroll target of the notification settings screen.
                item(key = SUBSCRIBED_TOPICS_ITEM_KEY, content = outlinePaddedDividerLambda)
                items(followedInterests, key = { it.id }) { interest ->
                    OptionallyDisabledComponent(
                        content = {
                            InterestItemWithSwitchCompose(
                                interest = interest,
                                environment = multiplatformEnvironment,
                                onInterestClick = {},
                                onPushChanged = { push -> onInterestChecked(interest.id, push) },
                            )
                        },
                        disabled = isNotificationDenied,
                        onClick = showMessage,
                    )
                }
            }
        }
        item(content = transparentListDividerLambda)
    }
}
