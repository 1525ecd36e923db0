/*
 * Renders two map pills side by side as a preview. The first is unselected and at location, and
 * the second is selected and not at location. Together they show both fill colors and both icon
 * states.
 */
package com.rennomex.multiplatform.ui.compose.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.map.Pill

@androidx.compose.runtime.Composable
fun mapPillPreview() {
  Row(
    modifier = androidx.compose.ui.Modifier.padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // Pill.text is not shown anywhere, because MapPill draws the separate label argument, so "Top
    // News" appears on the chip.
    MapPill(
      pill =
        Pill(
          text = "map_top",
          id = "Top",
          atLocation = true,
          place = null,
          placeType = null,
          isSelected = false,
        ),
      label = "Top News",
    )
    // atLocation is false here, so this pill shows no nearby icon.
    MapPill(
      pill =
        Pill(
          text = "map_local",
          id = "Local",
          atLocation = false,
          place = null,
          placeType = null,
          isSelected = true,
        ),
      label = "Nearby",
    )
  }
}
