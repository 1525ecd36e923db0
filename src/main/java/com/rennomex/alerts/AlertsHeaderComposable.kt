/*
 * Compose header for the alerts screen, with a small date label stacked above a large alerts
 * title. ComposeView is the public entry and only draws Content. Content puts both Text elements
 * in a Column inside a Box, with no spacing between them. Both texts use the theme's onBackground
 * colour, so they follow the active colour scheme.
 */
package com.rennomex.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Calendar
import java.util.Locale

object AlertsHeaderComposable {
  @Composable
  fun ComposeView() {
    Content()
  }

  @Composable
  private fun Content() {
    Box(
      modifier = Modifier,
      contentAlignment = Alignment.TopStart,
    ) {
      // The Column is aligned to the bottom start of the Box and sized to the width of its widest
      // text.
      Column(
        modifier =
          Modifier
            .align(Alignment.BottomStart)
            .wrapContentWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
      ) {
        // Calendar is read again on each recomposition in the device's default time zone. The
        // month name is fixed to US English, so the 5th of March shows as "March 5" whatever the
        // device locale is.
        val today = Calendar.getInstance()
        Text(
          text = "${today.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.US,
          )} ${today.get(Calendar.DAY_OF_MONTH)}",
          style = TextStyle(
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
            fontWeight = FontWeight(480),
            color = MaterialTheme.colorScheme.onBackground,
          ),
        )

        // The title comes from a string resource, so it follows the app's localization, while the
        // date above does not.
        Text(
          text = stringResource(R.string.tab_alerts),
          style = TextStyle(
            fontSize = 32.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_800)),
            fontWeight = FontWeight(800),
            color = MaterialTheme.colorScheme.onBackground,
          ),
        )
      }
    }
  }
}
