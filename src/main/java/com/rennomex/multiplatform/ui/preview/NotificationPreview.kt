/*
 * Renders design-time previews of the alerts UI: one stacks two notification cards built from
 * placeholder Alert data, and the other shows the actions row on its own. Every callback is an
 * empty lambda, so taps in the preview do nothing.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.alerts.ActionsRowCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationCardCompose
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.views.ItemType
import kotlin.time.Clock

@Composable
@Preview
fun NotificationCardPreview() {
    // The Column stacks the two cards vertically, so the long-title and short-title cases appear
    // in one frame.
    Column {
        // This card has a title long enough to wrap over several lines. Its date comes from the
        // system clock, so it changes on every render.
        NotificationCardCompose(
            0,
            alert = Alert(
                type = ItemType.ALERT,
                id = "id",
                actionType = "action",
                actionData = "action data",
                icons = "icon",
                title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                        "Maecenas quam massa, tempus id ipsum eu, ultrices blandit dolor. And " +
                        "one more time: Lorem ipsum dolor sit amet, consectetur " +
                        "adipiscing elit. Maecenas quam massa, tempus id ipsum eu, ultrices " +
                        "blandit dolor.",
                read = true,
                date = Clock.System.now()
            ),
            null,
            onClick = {},
            onDismiss = {},
            onAction = {}
        )
        // The second card differs only in its first argument and in a shorter title, which shows
        // the layout with less text.
        NotificationCardCompose(
            1,
            alert = Alert(
                type = ItemType.ALERT,
                id = "id",
                actionType = "action",
                actionData = "action data",
                icons = "icon",
                title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                        "Maecenas quam massa, tempus id ipsum eu, ultrices blandit dolor.",
                read = true,
                date = Clock.System.now()
            ),
            null,
            onClick = {},
            onDismiss = {},
            onAction = {}
        )
    }
}

@Composable
@Preview
fun ActionsRowPreview() {
    // The fixed sizes give the row a known layout in the preview: 90 dp overall and 24 dp for the
    // actions.
    ActionsRowCompose(
        maxWidth = 90.dp,
        maxActionsWidth = 24.dp,
        onSettingsClick = {},
        onDoneClick = {}
    )
}
