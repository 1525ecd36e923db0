/*
 * Draws the reorder label as centered 18 sp text for use inside a row. The text uses a weight-680
 * font and takes the theme's onSurface color, where its sibling labels use app color resources.
 * The companion object creates one shared instance that the composable singleton calls.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.RowScope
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

import com.rennomex.more.R

/**
 * A RowScope receiver is needed, so this content can only be called from inside a row's content
 * block.
 */
internal class EditOrderLabelLambda {
  @Composable
  fun RowScope.content() {
    // The string is looked up during composition, so it follows the current locale and
    // configuration.
    Text(
        stringResource(R.string.settings_reoder),
        style =
            TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                textAlign = TextAlign.Center))
  }

  companion object {
    val instance: EditOrderLabelLambda = EditOrderLabelLambda()
  }
}
