/*
 * Builds one composable lambda that lays out a sample of each account-settings V2 building block
 * in a padded column with the page background: a section title, two badge rows, buttons in three
 * styles, a key-value row and two editable rows. Every click handler goes to a private no-op
 * function, so tapping anything in the rendered sample changes no state. All shown values are
 * fixed string literals, and only the page background colour comes from the theme.
 */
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
 * Background comes before padding in the modifier chain, so the page colour also fills the 16dp
 * inset. With the order swapped, the inset would be left unpainted.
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
        // The first badge passes no style and so takes the component's default. It sits beside the
        // Outlined and Free variants with 8dp gaps.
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
        // Each plan badge receives a lowercase plan string, and these three literals are passed
        // unchanged.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            SettingsAccountPlanBadgeV2Compose(
                plan = "vantage",
            )
            SettingsAccountPlanBadgeV2Compose(
                plan = "premium",
            )
            SettingsAccountPlanBadgeV2Compose(
                plan = "pro",
            )
        }
        // This button omits style and uses the component's default, while the next two set
        // SecondaryFilled and Destructive explicitly.
        SettingsAccountButtonV2Compose(
            text = "Primary",
            onClick = { onPrimaryClick() },
        )
        SettingsAccountButtonV2Compose(
            text = "Secondary",
            onClick = { onSecondaryClick() },
            style = AccountButtonStyle.SecondaryFilled,
        )
        SettingsAccountButtonV2Compose(
            text = "Destructive",
            onClick = { onDestructiveClick() },
            style = AccountButtonStyle.Destructive,
        )
        // The value is an already formatted literal, so no date handling happens here.
        SettingsAccountKeyValueRowV2Compose(
            key = "Renews",
            value = "27 Jul 2027",
        )
        val icon = Icons.Default.Edit
        // With editable true, the row shows the edit icon with its content description.
        SettingsAccountEditableRowV2Compose(
            title = "Email",
            subtitle = "reader@mail.example",
            icon = icon,
            iconDescription = "Edit email",
            editable = true,
            onClick = { onEditEmailClick() },
        )
        val passwordIcon = Icons.Default.Edit
        // With editable false, this row shows the hidden-edit state; it still receives an icon and
        // click handler because the component takes them.
        SettingsAccountEditableRowV2Compose(
            title = "Password",
            subtitle = "Not set",
            icon = passwordIcon,
            iconDescription = "Edit password",
            editable = false,
            onClick = { onEditPasswordClick() },
        )
    }
}

/**
 * These empty handlers keep the sample inert, and changing one affects only what the sample does
 * on click.
 */
private fun onPrimaryClick() {}

private fun onSecondaryClick() {}

private fun onDestructiveClick() {}

private fun onEditEmailClick() {}

private fun onEditPasswordClick() {}
