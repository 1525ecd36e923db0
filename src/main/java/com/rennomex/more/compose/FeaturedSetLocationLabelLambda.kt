/*
 * Draws the set-location label as centered 18 sp text with a weight-680 font, inside a row. Like
 * the get-started label, it takes the textColorInverted resource. The featured option's fifth
 * lambda reaches it through one shared instance.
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

internal class FeaturedSetLocationLabelLambda {
  @Composable
  fun RowScope.content() {
    Text(
        stringResource(R.string.settings_set_location),
        style =
            TextStyle(
                color = colorResource(R.color.textColorInverted),
                fontSize = 18.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                textAlign = TextAlign.Center))
  }

  companion object {
    val instance: FeaturedSetLocationLabelLambda = FeaturedSetLocationLabelLambda()
  }
}
