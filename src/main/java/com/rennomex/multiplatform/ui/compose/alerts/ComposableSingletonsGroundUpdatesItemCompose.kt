/*
 * Holds one shared composable lambda that shows GroundUpdatesItemCompose inside a Column. The
 * Column is painted with the theme background, arranged from the top and aligned to the start. The
 * item gets a fixed DailyUpdateOption and two no-op callbacks.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption

object `ComposableSingletons_GroundUpdatesItemComposeKt` {

  internal val `lambda$2054878298`: @Composable() () -> Unit =
      @Composable {
    Column(
        modifier = Modifier.background(color=MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      // selectedTime 8 and the display text "8:00 PM" are passed separately, so the shown text is
      // not computed from the number here.
      GroundUpdatesItemCompose(
        DailyUpdateOption(
          isEnabled=true, selectedTime = 8, selectedTimeDisplay = "8:00 PM"
          ),
        { },
        { }
      )
    }
  }
}
