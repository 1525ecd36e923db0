/*
 * Draws a small clickable factuality tag whose look switches on `highlighted`. A highlighted tag
 * gets a filled factuality-colored box and content-colored text. A plain tag gets an outlined
 * transparent box, onBackground text and a trailing lock icon. A leading warning icon is added
 * only for two exact label strings. The two factuality colors come from private helpers that
 * return theme constants, so both states read their colors from one place.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.ui.md_theme_ground_factuality_background
import com.rennomex.multiplatform.ui.md_theme_ground_factuality_content

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.factuality_locked_description
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

/**
 * Taps call `onCLick` in both states; `highlighted` only changes appearance and whether the lock
 * icon appears. For example, `highlighted = false` gives an outlineVariant border, a transparent
 * fill, onBackground text and the lock icon with its localized description.
 */
@Composable
internal fun FactualityLabel(highlighted: Boolean, label: String, onCLick : () -> Unit) {

  // Border and background come before padding, so they cover the whole 24dp box. `clickable` comes
  // after padding, so the tap area is the region inside the 4dp start and end inset.
  Box(
      modifier =
          Modifier.height(24.dp)
              .border(
                  width = 0.5.dp,
                  color = if (highlighted) getFactualityBackground() else MaterialTheme.colorScheme.outlineVariant,
                  shape = RoundedCornerShape(4.dp))
              .background(
                  color = if (highlighted) getFactualityBackground() else Color.Transparent,
                  shape = RoundedCornerShape(4.dp))
              .padding(start = 4.dp, end = 4.dp)
              .clickable { onCLick.invoke() },
      contentAlignment = Alignment.TopStart) {
        // `align(Alignment.Center)` overrides the box's TopStart alignment for this row, so the
        // icons and label sit centered in the 24dp height.
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

              // The warning icon is decorative (null description) and is tinted with the
              // factuality content color whether or not the tag is highlighted.
              if (isLowFactuality(label))
                  Image(
                      painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                      contentDescription = null,
                      modifier = Modifier.padding(start = 4.dp, end = 2.dp).size(18.dp),
                      colorFilter =
                          ColorFilter.tint(getFactualityContent(),
                          ))

                Text(
                    text = label,
                    style =
                        TextStyle(
                            color = if (highlighted) getFactualityContent() else MaterialTheme.colorScheme.onBackground,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            textAlign = TextAlign.Center))

                // The lock icon appears only in the non-highlighted state and, unlike the warning
                // icon, carries a content description.
                if(!highlighted) Image(
                    painter = painterResource(Res.drawable.ic_m_lock),
                    contentDescription = stringResource(Res.string.factuality_locked_description),
                    modifier = Modifier.padding(start = 4.dp).size(18.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground))
            }
      }
}

/**
 * Uses exact, case-sensitive equality: "Low Factuality" returns true, while "low factuality" or
 * "Low Factuality " (trailing space) returns false.
 */
private fun isLowFactuality(label: String): Boolean {
  return label == "Low Factuality" || label == "Very Low Factuality"
}

private fun getFactualityBackground() : Color {
  return md_theme_ground_factuality_background
}

private fun getFactualityContent() : Color {
  return md_theme_ground_factuality_content
}
