package com.rennomex.multiplatform.ui.compose.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.map.Pill

/**
 * Preview that sets an unselected pill with the nearby icon beside a selected pill without it, so
 * both colour schemes and both layouts show at once.
 */
@androidx.compose.runtime.Composable
fun mapPillPreview() {
  Row(
    modifier = androidx.compose.ui.Modifier.padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.Top,
  ) {
    MapPill(
      pill =
        Pill(
          id = "Top",
          labelKey = "map_top",
          isSelected = false,
          locationLabel = null,
          xOffset = null,
          animate = true,
          atLocation = true,
        ),
      label = "Top News",
    )
    // atLocation is left out here, so the icon depends on the Pill default.
    MapPill(
      pill =
        Pill(
          id = "Local",
          labelKey = "map_local",
          isSelected = true,
          locationLabel = null,
          xOffset = null,
          animate = true,
        ),
      label = "Nearby",
    )
  }
}
