package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.profile.UserAccountActionOption
import org.jetbrains.compose.resources.DrawableResource

/**
 * The account entry of the settings list: the entry row with its manage pill, then one button per
 * account action (the primary action filled, the others in the secondary style).
 */
@Composable
fun SettingsAccountOptionWithActionsV1Compose(
    title: String,
    description: String,
    manageActionText: String,
    icon: DrawableResource,
    actionOptions: List<UserAccountActionOption>,
    onMainActionClick: () -> Unit,
    onActionOptionSelect: (UserAccountActionOption) -> Unit,
) {
    Column {
        SettingsOptionWithEditV1Compose(
            title = title,
            description = description,
            label = manageActionText,
            icon = icon,
            onClick = onMainActionClick,
        )
        // Without actions only the entry row is drawn.
        if (actionOptions.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                actionOptions.forEach { option ->
                    SettingsAccountButtonV2Compose(
                        text = option.text,
                        onClick = { onActionOptionSelect(option) },
                        style = if (option.isPrimary) AccountButtonStyle.Primary else AccountButtonStyle.SecondaryFilled,
                    )
                }
            }
        }
    }
}
