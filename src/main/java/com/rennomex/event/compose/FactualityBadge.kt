/*
 * Draws a small rounded, clickable badge for a factuality label, plus previews of it in light and
 * dark mode. When isFactual is true the badge is filled with the factuality theme colours;
 * otherwise it is outlined on a transparent background and ends with a lock icon. A warning icon
 * is placed before the text only for labels that exactly match one of two low-factuality strings.
 */
package com.rennomex.event.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.event.R
import com.rennomex.multiplatform.ui.md_theme_ground_factuality_background
import com.rennomex.multiplatform.ui.md_theme_ground_factuality_content

@Composable
fun FactualityLabel(isFactual: Boolean, label: String, click: () -> Unit) {
  // When factual, the border and fill share one colour, so the border blends in; otherwise only
  // the outlineVariant border is visible. Because padding comes before clickable, the 4dp side
  // insets are outside the tappable area.
  Box(
    modifier = Modifier
      .height(24.dp)
      .border(
        0.5.dp,
        if (isFactual) getFactualityBackgroundColor() else MaterialTheme.colorScheme.outlineVariant,
        RoundedCornerShape(4.dp)
      )
      .background(
        if (isFactual) getFactualityBackgroundColor() else Color.Transparent,
        RoundedCornerShape(4.dp)
      )
      .padding(start = 4.dp, end = 4.dp)
      .clickable(onClick = { click() }),
    contentAlignment = Alignment.TopStart
  ) {
    Row(
      modifier = Modifier.align(Alignment.Center),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Add warning icon for low factuality
      if (isLowFactuality(label)) {
        // Decorative, so it has no content description. It is always tinted with the factuality
        // content colour, even on an unfilled badge.
        Image(
          painter = painterResource(R.drawable.ic_warning_graphics_content),
          contentDescription = null,
          modifier = Modifier
            .padding(start = 4.dp, end = 2.dp)
            .size(18.dp),
          colorFilter = ColorFilter.tint(getFactualityContentColor()),
        )
      }
      // Text colour follows the same switch as the fill, so factual text stays readable on the
      // factuality background.
      Text(
        text = label,
        style = TextStyle(
          color = if (isFactual) getFactualityContentColor() else MaterialTheme.colorScheme.onBackground,
          fontSize = 12.sp,
          fontFamily = FontFamily(Font(R.font.universal_sans_680)),
        ),
        textAlign = TextAlign.Center,
      )
      // The lock is the only element that gets a content description, so screen readers learn the
      // badge is locked.
      if (!isFactual) {
        Image(
          painter = painterResource(R.drawable.ic_lock),
          contentDescription = stringResource(R.string.factuality_locked_description),
          modifier = Modifier
            .padding(start = 4.dp)
            .size(18.dp),
          colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
        )
      }
    }
  }
}

@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun FactualityLabelPreview(
  @PreviewParameter(FactualityProvider::class) factuality: String
) {
  // Always renders the locked, unfilled state, once for each string the provider supplies in each
  // of the two modes.
  FactualityLabel(false, factuality) {}
}

private fun getFactualityBackgroundColor(): Color = md_theme_ground_factuality_background

private fun getFactualityContentColor(): Color = md_theme_ground_factuality_content

/**
 * Exact, case-sensitive comparison: "Low Factuality" gives true, but "low factuality" or a label
 * from another locale gives false, so no warning icon is shown.
 */
private fun isLowFactuality(factuality: String): Boolean {
  return factuality == "Low Factuality" || factuality == "Very Low Factuality"
}
