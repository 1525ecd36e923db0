/*
 * Draws a small rounded ownership tag that shows a text label, tinted by owner when the user has
 * access and followed by a lock icon when not. OwnershipLabel asks getOwnershipTextBackground and
 * getOwnershipTextColor for colors only when hasAccess is true. Both helpers first use
 * fixedOwnershipLabelColors for the owner when it returns a non-null value. A label equal to "+"
 * gets a compact form: a transparent border, no side padding and larger regular-weight text.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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

import com.rennomex.multiplatform.ui.compose.utils.fixedOwnershipLabelColors
import com.rennomex.multiplatform.ui.extensions.getSafeColor
import com.rennomex.multiplatform.ui.md_theme_ground_transparent
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.md_theme_owner_corporation_color
import com.rennomex.multiplatform.ui.md_theme_owner_government_color
import com.rennomex.multiplatform.ui.md_theme_owner_independent_color
import com.rennomex.multiplatform.ui.md_theme_owner_individual_color
import com.rennomex.multiplatform.ui.md_theme_owner_media_color
import com.rennomex.multiplatform.ui.md_theme_owner_other_color
import com.rennomex.multiplatform.ui.md_theme_owner_private_color
import com.rennomex.multiplatform.ui.md_theme_owner_telecom_color

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blindspot_locked_description
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Taps call onClick whether or not hasAccess is true, so a locked tag stays interactive; callers
 * decide what a tap on a locked tag does.
 */
@Composable
fun OwnershipLabel(
  hasAccess: Boolean,
  label: String,
  owner: String,
  colorHex: String,
  onClick: () -> Unit,
) {
  // Modifiers apply outside-in, so the background fills the full 24dp box, while clickable, coming
  // after padding, covers only the inner area and not the 4dp side insets.
  Box(
    modifier =
      Modifier.height(24.dp)
        .border(
          width = 0.5.dp,
          color =
            if (label != "+") MaterialTheme.colorScheme.onSurfaceVariant
            else md_theme_ground_transparent,
          shape = RoundedCornerShape(4.dp),
        )
        .background(
          if (hasAccess) getOwnershipTextBackground(owner, colorHex) else Color.Transparent,
          shape = RoundedCornerShape(4.dp),
        )
        .padding(start = if (label != "+") 4.dp else 0.dp, end = if (label != "+") 4.dp else 0.dp)
        .clickable { onClick() }
  ) {
    Row(
      modifier = Modifier.align(Alignment.Center),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The "+" label uses 18sp in the regular sohne font; every other label uses 12sp
      // sohne_kraftig.
      Text(
        text = label,
        style =
          TextStyle(
            color =
              if (hasAccess) getOwnershipTextColor(owner) else MaterialTheme.colorScheme.onBackground,
            fontSize = if (label != "+") 12.sp else 18.sp,
            fontFamily =
              FontFamily(
                Font(if (label != "+") Res.font.sohne_kraftig else Res.font.sohne)
              ),
            textAlign = TextAlign.Center,
          ),
      )

      // The lock appears only when access is missing, and then the text also drops the owner color
      // for onBackground.
      if (!hasAccess) {
        // The 18dp icon fits inside the 24dp height, and its 4dp start padding separates it from
        // the label.
        Image(
          painter = painterResource(Res.drawable.ic_m_lock),
          contentDescription = stringResource(Res.string.blindspot_locked_description),
          modifier = Modifier.padding(start = 4.dp).size(18.dp),
          colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
        )
      }
    }
  }
}

/**
 * Colors resolve in this order: the fixed pair for the owner, then the color built from
 * getSafeColor(colorHex), then the owner switch below. For example, owner "Telecom" with a
 * colorHex whose conversion throws ends at md_theme_owner_telecom_color.
 */
@Composable
fun getOwnershipTextBackground(owner: String, colorHex: String): Color =
  fixedOwnershipLabelColors(owner)?.background
    ?: runCatching { Color(getSafeColor(colorHex)) }
      // An unparsable color falls back to the owner category's theme color
      .getOrElse {
        // Owner names must match these strings exactly, case included; any other owner gets a
        // transparent fill, leaving only the border visible.
        when (owner) {
          "Independent" -> md_theme_owner_independent_color
          "Media Conglomerate" -> md_theme_owner_media_color
          "Telecom" -> md_theme_owner_telecom_color
          "Government" -> md_theme_owner_government_color
          "Corporation" -> md_theme_owner_corporation_color
          "Private Equity" -> md_theme_owner_private_color
          "Other" -> md_theme_owner_other_color
          "Individual" -> md_theme_owner_individual_color
          else -> Color.Transparent
        }
      }

/**
 * Unless the fixed pair supplies a foreground, the text is white for every owner other than "+",
 * whatever background colorHex produced.
 */
@Composable
fun getOwnershipTextColor(owner: String): Color =
  fixedOwnershipLabelColors(owner)?.foreground
    ?: if (owner == "+") MaterialTheme.colorScheme.onBackground else md_theme_ground_universal_white
