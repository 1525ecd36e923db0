/*
 * Renders SettingsGroupOptionCompose in a Compose preview with a menu title, two sample
 * SettingsItem entries that are both clickable and unlocked, and callbacks that do nothing.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.profile.SettingsGroupOptionCompose
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

@Preview
@Composable
fun SettingsGroupOptionPreview() {
    // The two items differ only in type and title; they share the same description and flags.
    val settingsItems = listOf(
        SettingsItem(
            type = MenuType.COMPACT_CARDS,
            title = "Compact cards",
            description = "Description",
            clickable = true,
            locked = false
        ),
        SettingsItem(
            type = MenuType.REFERAL_INVITE,
            title = "Refferal",
            description = "Description",
            clickable = true,
            locked = false
        )
    )
    // showToggle is false, and every callback is empty, so clicking in the preview changes
    // nothing.
    SettingsGroupOptionCompose(
        menuTitle = "Menu title",
        items = settingsItems,
        showToggle = false,
        collapsedClick = {},
        itemClick = { settingsItem, isEnabled -> },
        shareMedia = {},
    )
}
