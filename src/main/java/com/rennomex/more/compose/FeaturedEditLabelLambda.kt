/*
 * Draws the edit label as centered 18 sp text in the app's textColor resource, with a weight-680
 * font, inside a row. The companion object creates one shared instance, and the featured option's
 * last label lambda calls it.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.rennomex.more.R

internal class FeaturedEditLabelLambda {
  @Composable
  fun RowScope.content() {
    // The string and the color resolve from resources during composition, so they update with
    // locale and theme.
    Text(
        stringResource(R.string.edit),
        style =
            TextStyle(
                color = colorResource(R.color.textColor),
                fontSize = 18.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                textAlign = TextAlign.Center))
  }

  companion object {
    val instance: FeaturedEditLabelLambda = FeaturedEditLabelLambda()
  }
}
