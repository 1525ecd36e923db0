/*
 * Shows five variants of SettingsOptionWithSwitchCompose stacked in one column for the IDE
 * preview. The variants cover a present or null description, checked or unchecked, shouldRecompose
 * true or false, and isSpecial true or false. Each variant sends its switch and click callbacks to
 * its own empty private function, so interacting with the preview changes nothing.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.profile.SettingsOptionWithSwitchCompose

@Preview
@Composable
fun SettingsOptionWithSwitchPreview() {
    // Rows sit 8dp apart, and the whole group is centred vertically if the column is given extra
    // height.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        // Described, unchecked, with shouldRecompose and isSpecial both true; its text labels it
        // the unlocked special item.
        SettingsOptionWithSwitchCompose(
            title = "Option",
            option = "Option description for unlocked and special item",
            isChecked = false,
            shouldRecompose = true,
            isSpecial = true,
            onSwitchClick = { onUnlockedItemToggle(it) },
            onOptionClick = { onUnlockedItemClick() },
        )
        // Same inputs as the first row except shouldRecompose is false; its text labels this
        // combination as locked.
        SettingsOptionWithSwitchCompose(
            title = "Option",
            option = "Option description for locked item",
            isChecked = false,
            shouldRecompose = false,
            isSpecial = true,
            onSwitchClick = { onLockedItemToggle(it) },
            onOptionClick = { onLockedItemClick() },
        )
        // The locked combination again, with null for option as the no-description case.
        SettingsOptionWithSwitchCompose(
            title = "Option",
            option = null,
            isChecked = false,
            shouldRecompose = false,
            isSpecial = true,
            onSwitchClick = { onNoDescriptionLockedItemToggle(it) },
            onOptionClick = { onNoDescriptionLockedItemClick() },
        )
        // The two isSpecial = false rows are the only ones that start checked.
        SettingsOptionWithSwitchCompose(
            title = "Option",
            option = "Option description for normal item",
            isChecked = true,
            shouldRecompose = true,
            isSpecial = false,
            onSwitchClick = { onNormalItemToggle(it) },
            onOptionClick = { onNormalItemClick() },
        )
        SettingsOptionWithSwitchCompose(
            title = "Option",
            option = null,
            isChecked = true,
            shouldRecompose = true,
            isSpecial = false,
            onSwitchClick = { onNoDescriptionNormalItemToggle(it) },
            onOptionClick = { onNoDescriptionNormalItemClick() },
        )
    }
}

/**
 * These handlers are deliberately empty; the suppression silences the linter's empty-function rule
 * for each one.
 */
@Suppress("EmptyFunctionBlock")
private fun onUnlockedItemToggle(isChecked: Boolean) {
}

@Suppress("EmptyFunctionBlock")
private fun onUnlockedItemClick() {
}

@Suppress("EmptyFunctionBlock")
private fun onLockedItemToggle(isChecked: Boolean) {
}

@Suppress("EmptyFunctionBlock")
private fun onLockedItemClick() {
}

@Suppress("EmptyFunctionBlock")
private fun onNoDescriptionLockedItemToggle(isChecked: Boolean) {
}

@Suppress("EmptyFunctionBlock")
private fun onNoDescriptionLockedItemClick() {
}

@Suppress("EmptyFunctionBlock")
private fun onNormalItemToggle(isChecked: Boolean) {
}

@Suppress("EmptyFunctionBlock")
private fun onNormalItemClick() {
}

@Suppress("EmptyFunctionBlock")
private fun onNoDescriptionNormalItemToggle(isChecked: Boolean) {
}

@Suppress("EmptyFunctionBlock")
private fun onNoDescriptionNormalItemClick() {
}
