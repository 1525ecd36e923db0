/*
 * Draws the alerts title as centred text from the tab_alerts string resource, at 22sp in the
 * 800-weight font and in the theme's onBackground colour. ComposeView only forwards to Content.
 */
package com.rennomex.alerts

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object AlertsTitleComposable {
  @Composable
  fun ComposeView() {
    Content()
  }

  @Composable
  private fun Content() {
    // A lineHeight of 26.4sp is 1.2 times the 22sp font size.
    Text(
      text = stringResource(R.string.tab_alerts),
      style = TextStyle(
        fontSize = 22.sp,
        textAlign = TextAlign.Center,
        lineHeight = 26.4.sp,
        fontFamily = FontFamily(Font(R.font.universal_sans_800)),
        fontWeight = FontWeight(800),
        color = MaterialTheme.colorScheme.onBackground,
      ),
    )
  }
}
