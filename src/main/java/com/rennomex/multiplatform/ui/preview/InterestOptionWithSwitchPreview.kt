/*
 * Shows three InterestFeedOptionWithSwitchCompose rows stacked in a column for the Compose tooling
 * preview: a long name that must wrap, a locked row, and an unlocked row with its switch off. Each
 * row's onCheckedChange passes the new state to a private handler that does nothing, so each
 * switch keeps the value passed in.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.edition.InterestFeedOptionWithSwitchCompose

@Preview
@Composable
fun InterestOptionWithSwitchPreview() {
    // spacedBy(0.dp) leaves no gap between the rows, so they sit flush against each other.
    // CenterVertically only matters when the column is taller than its rows.
    Column(verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.Start) {
        InterestFeedOptionWithSwitchCompose(optionName = "Option with very long name to test what is going on with the text",
            optionDescription = "Option description for unlocked and special item",
            locked = false, value = true, onCheckedChange = { newValue -> onLongNameSwitchChanged(newValue) })
        // This row is passed locked = true, matching its description; the third row is the one
        // left unlocked.
        InterestFeedOptionWithSwitchCompose(optionName = "Option",
            optionDescription = "Option description for locked item",
            locked = true, value = true, onCheckedChange = { newValue -> onLockedSwitchChanged(newValue) })
        InterestFeedOptionWithSwitchCompose(optionName = "Option",
            optionDescription = "Option description for normal item",
            locked = false, value = false, onCheckedChange = { newValue -> onNormalSwitchChanged(newValue) })
    }

}

private fun onLongNameSwitchChanged(newValue: Boolean) {
    // NOOP
}

private fun onLockedSwitchChanged(newValue: Boolean) {
    // NOOP
}

private fun onNormalSwitchChanged(newValue: Boolean) {
    // NOOP
}
