/*
 * Draws a compact update control inside a column: a row, centered horizontally and fixed at 35dp
 * tall, holding a refresh icon followed by a localized label. The icon tint and the text color
 * both come from the theme's onBackground color, so they follow the current color scheme.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_refresh_icon
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.update
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun ColumnScope.renderUpdateButton() {
  // Needs the ColumnScope receiver because align(Alignment.CenterHorizontally) is only available
  // inside a Column. The padding comes after height and alignment, so it insets the content within
  // the 35dp row.
  Row(
    modifier = Modifier
        .height(35.dp)
        .align(Alignment.CenterHorizontally)
        .padding(start = 4.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    Image(
      painter = painterResource(resource = Res.drawable.ic_m_refresh_icon),
      contentDescription = "Update",
      colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground),
    )


    // The 4dp start padding separates the label from the icon. The line height equals the font
    // size, which keeps the single line tight within the row.
    Text(
      text = stringResource(resource = Res.string.update),
      style = TextStyle(
        fontFamily = FontFamily(Font(resource = Res.font.sohne_kraftig)),
        fontWeight = FontWeight(680),
        fontSize = 14.sp,
        lineHeight = 14.sp,
        color = MaterialTheme.colorScheme.onBackground
      ),
      modifier = Modifier.padding(start = 4.dp),
    )
  }
}
