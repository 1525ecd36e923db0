/*
 * Shows FeedOptionWithSwitch in one Compose preview by stacking three rows with the same title
 * that differ only in their isEnabled and isChecked flags.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.edition.FeedOptionWithSwitch

@Preview(showBackground = true)
@Composable
internal fun FeedOptionWithSwitchPreview() {
  // With zero spacing the rows touch, so each row's own height and padding show as they would in a
  // list.
  Column(
    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.Start,
  ) {
    // First row: disabled and checked. The empty callback keeps it fixed.
    FeedOptionWithSwitch(
      title = "Option",
      isEnabled = false,
      isChecked = true,
      onCheckedChange = {},
    )

    FeedOptionWithSwitch(
      title = "Option",
      isEnabled = false,
      isChecked = false,
      onCheckedChange = {},
    )

    FeedOptionWithSwitch(
      title = "Option",
      isEnabled = true,
      isChecked = false,
      onCheckedChange = {},
    )
  }
}
