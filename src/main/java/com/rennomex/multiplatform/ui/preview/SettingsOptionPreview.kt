/*
 * Stacks five SettingsOptionCompose variants in one preview so they can be compared one above
 * another. The variants combine the locked and compact flags, with and without a description.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.profile.SettingsOptionCompose

@Preview
@Composable
fun SettingsOptionPreview() {
    // Items sit 8 dp apart. As a group they are centred vertically and aligned to the start edge.
    Column(
        verticalArrangement = Arrangement
            .spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        // The compact variants come first: locked with a description, then unlocked with a
        // description, then unlocked with a null description.
        SettingsOptionCompose(
            title = "Option",
            description = "Option description for unlocked and special item",
            locked = true,
            isCompactButton = true,
            onCheckedChange = {},
            onClick = {},
        )
        SettingsOptionCompose(
            title = "Option",
            description = "Option description for locked item",
            locked = false,
            isCompactButton = true,
            onCheckedChange = {},
            onClick = {},
        )
        // Passing null covers the case where SettingsOptionCompose receives no description at all.
        SettingsOptionCompose(
            title = "Option",
            description = null,
            locked = false,
            isCompactButton = true,
            onCheckedChange = {},
            onClick = {},
        )
        // The last two variants turn the compact button off and keep locked true, first with a
        // description and then without one.
        SettingsOptionCompose(
            title = "Option",
            description = "Option description for normal item",
            locked = true,
            isCompactButton = false,
            onCheckedChange = {},
            onClick = {},
        )
        SettingsOptionCompose(
            title = "Option",
            description = null,
            locked = true,
            isCompactButton = false,
            onCheckedChange = {},
            onClick = {},
        )
    }
}
