/*
 * Renders a settings section with a heading, an explanatory subtext, one switch row for each
 * available profile of an InFocusItem, and a closing divider. Switching a row sends that profile's
 * id and its new on state to the caller through onProfileToggled. The composable keeps no state
 * itself: each row starts from the profile's isEnabled and isNewToUser values.
 */
package com.rennomex.multiplatform.ui.compose.edition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.edition.InFocusItem
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_infocus
import obdebex.ground_multiplatform.generated.resources.settings_infocus_subtext
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

@Composable
fun InFocusOption(item: InFocusItem, onProfileToggled: (String, Boolean) -> Unit) {
  Box(
    contentAlignment = Alignment.TopStart,
    modifier = Modifier.padding(top = 16.dp),
  ) {
    Column(
      verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.Start,
      modifier = Modifier.padding(start = 14.dp, end = 14.dp)
    ) {

      val sohneFontFamily = FontFamily(Font(Res.font.sohne))
      Text(
        text = stringResource(Res.string.settings_infocus),
        style = TextStyle(
          fontSize = 24.sp,
          fontWeight = FontWeight(800),
          fontFamily = sohneFontFamily,
          color = MaterialTheme.colorScheme.onBackground
        )
      )

      // The subtext's line height equals its font size, so wrapped subtext lines get no extra
      // leading between them.
      val sohneBuchFontFamily = FontFamily(Font(Res.font.sohne_buch))
      Text(
        text = stringResource(Res.string.settings_infocus_subtext),
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        style = TextStyle(
            fontSize = 14.sp,
            lineHeight = 14.sp,
            fontWeight = FontWeight(480),
            fontFamily = sohneBuchFontFamily,
            color = MaterialTheme.colorScheme.onBackground,
        ),
      )

      // key(options.id) ties each row's composition to the profile id. If profiles are reordered
      // or removed, remembered state stays with its profile rather than with its list position.
      for (options in item.profiles) key(options.id) {
        // Profiles marked isNotAvailable produce no row at all; they are hidden rather than shown
        // as disabled.
        if (!options.isNotAvailable) {
          // The trailing lambda captures this row's id, so turning this switch on calls
          // onProfileToggled(id, true).
          FeedOptionWithSwitch(
            text = options.text,
            initialChecked = options.isEnabled,
            initialHighlighted = options.isNewToUser,
          ) { isOn -> onProfileToggled(options.id, isOn) }
        }
      }

      // The divider sits 8dp below the last row and spans the column's width inside its 14dp side
      // padding.
      HorizontalDivider(
        modifier = Modifier
          .padding(top = 8.dp)
          .fillMaxWidth()
          .height(1.dp)
          .align(Alignment.CenterHorizontally),
        color = MaterialTheme.colorScheme.outlineVariant,
      )
    }
  }
}
