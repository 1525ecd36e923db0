package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors

/**
 * Preview-only gallery that renders each account settings V2 component once, stacked 16dp apart on
 * the primary page background.
 */
val accountSettingsComponentsV2PreviewContent: @Composable () -> Unit = {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.groundColors.backgrounds_page_primary)
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsAccountSectionTitleV2Compose(
            title = "Subscription",
        )
        // Shows the default badge next to the Outlined and Free styles so the three can be
        // compared side by side.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            SettingsAccountBadgeV2Compose(
                text = "Default",
            )
            SettingsAccountBadgeV2Compose(
                text = "App Store",
                style = AccountBadgeStyle.Outlined,
            )
            SettingsAccountBadgeV2Compose(
                text = "Free",
                style = AccountBadgeStyle.Free,
            )
        }
        // Plan types are passed as plain lowercase strings; each one here is shown as its own plan
        // badge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            SettingsAccountPlanBadgeV2Compose(
                planType = "vantage",
            )
            SettingsAccountPlanBadgeV2Compose(
                planType = "premium",
            )
            SettingsAccountPlanBadgeV2Compose(
                planType = "pro",
            )
        }
        // The first button omits style, so it renders with the component's default style.
        SettingsAccountButtonV2Compose(
            label = "Primary",
            onClick = { onPrimaryClick() },
        )
        SettingsAccountButtonV2Compose(
            label = "Secondary",
            onClick = { onSecondaryClick() },
            style = AccountButtonStyle.SecondaryFilled,
        )
        SettingsAccountButtonV2Compose(
            label = "Destructive",
            onClick = { onDestructiveClick() },
            style = AccountButtonStyle.Destructive,
        )
        SettingsAccountKeyValueRowV2Compose(
            label = "Renews",
            value = "27 Jul 2027",
        )
        val icon = Icons.Default.Edit
        // With showEdit true, the row shows the edit icon with its content description.
        SettingsAccountEditableRowV2Compose(
            label = "Email",
            value = "reader@mail.example",
            editIcon = icon,
            editContentDescription = "Edit email",
            showEdit = true,
            onClick = { onEditEmailClick() },
        )
        val icon1 = Icons.Default.Edit
        // With showEdit false, this row shows the hidden-edit state; it still receives an icon and
        // click handler because the component takes them.
        SettingsAccountEditableRowV2Compose(
            label = "Password",
            value = "Not set",
            editIcon = icon1,
            editContentDescription = "Edit password",
            showEdit = false,
            onClick = { onEditPasswordClick() },
        )
    }
}

/**
 * Click handlers are empty because previews only render and never act on taps.
 */
private fun onPrimaryClick() {}

private fun onSecondaryClick() {}

private fun onDestructiveClick() {}

private fun onEditEmailClick() {}

private fun onEditPasswordClick() {}
