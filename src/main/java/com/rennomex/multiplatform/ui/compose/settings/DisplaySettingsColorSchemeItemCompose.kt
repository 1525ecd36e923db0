/*
 * Renders a settings section with a heading, a description and a row of three equal-width buttons
 * for choosing the follow-system, light or dark color scheme. The incoming scheme string is first
 * normalized to one of three localized labels. That label decides which button draws the visible
 * border and, while not ready, which one shows a spinner. A tap reports a fixed English key
 * through the callback. No selection state is kept here, so the outlined button changes only when
 * a new colorScheme is passed in.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.day
import obdebex.ground_multiplatform.generated.resources.follow_system
import obdebex.ground_multiplatform.generated.resources.ic_m_color_scheme_dark
import obdebex.ground_multiplatform.generated.resources.ic_m_color_scheme_light
import obdebex.ground_multiplatform.generated.resources.ic_m_color_scheme_system
import obdebex.ground_multiplatform.generated.resources.night
import obdebex.ground_multiplatform.generated.resources.settings_color_scheme_dark_label
import obdebex.ground_multiplatform.generated.resources.settings_color_scheme_description
import obdebex.ground_multiplatform.generated.resources.settings_color_scheme_light_label
import obdebex.ground_multiplatform.generated.resources.settings_color_scheme_title

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Constants for layout and styling
private val ItemVerticalPadding = 16.dp
private val SectionBottomMargin = 48.dp
/**
 * Every button gets the same weight, so the three share equally the row width left after the two
 * spacers.
 */
private val ButtonEqualWeight = 1f
private val ButtonHeight = 74.dp
private val ButtonElevation = 0.dp
private val ButtonsSpacing = 8.dp
private val IconSize = 22.dp
private val IconLabelSpacing = 6.dp
private val ProgressIndicatorSize: Dp = 22.dp
private val ProgressIndicatorStrokeWidth: Dp = 2.dp
/**
 * Used for both the selected and the unselected border; the unselected one is transparent at the
 * same width, so button content doesn't shift when the selection moves.
 */
private val SelectedBorderWidth: Dp = 2.dp

/**
 * When isReady is false, every button is disabled and the selected one shows a progress indicator
 * instead of its icon. isCompact picks the plain-text header and is also passed to the label
 * style's withoutFontPadding. The default description is resolved from resources at the call site.
 */
@Composable
fun DisplaySettingsColorSchemeItemCompose(
  colorScheme: String,
  isReady: Boolean = true,
  description: String = stringResource(Res.string.settings_color_scheme_description),
  isCompact: Boolean = false,
  onColorSchemeSelected: (String) -> Unit,
) {
  // Looked up on each composition so they follow the current locale. They serve as the identity of
  // each option and, for follow-system, also as the visible button text.
  val followSystemLabel = stringResource(Res.string.follow_system)
  val dayLabel = stringResource(Res.string.day)
  val nightLabel = stringResource(Res.string.night)
  // Stored values may be the localized label or an English key; normalizing first lets the
  // selection compare against the localized labels only.
  val selected = normalizeColorSchemeKey(colorScheme, followSystemLabel, dayLabel, nightLabel)

  Column(
    modifier =
      Modifier.fillMaxWidth()
        .padding(
          start = 16.dp,
          top = ItemVerticalPadding,
          end = 16.dp,
          bottom = SectionBottomMargin,
        ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Compact mode draws the title and description directly, with fixed 8 dp and 16 dp gaps and a
    // 15 sp description line height. Otherwise the shared section title and subtext composables
    // are used, followed by an 8 dp gap.
    if (isCompact) {
      Text(
        text = stringResource(Res.string.settings_color_scheme_title),
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        style = MaterialTheme.groundTypography.sectionTitleMd.withoutFontPadding(),
      )

      Spacer(Modifier.height(8.dp))

      Text(
        text = description,
        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
        style = MaterialTheme.groundTypography.bodySubtext.copy(lineHeight = 15.sp).withoutFontPadding(),
      )

      Spacer(Modifier.height(16.dp))
    } else {
      DisplaySettingsSectionTitleCompose(stringResource(Res.string.settings_color_scheme_title))

      DisplaySettingsSectionSubtextCompose(description)

      Spacer(Modifier.height(8.dp))
    }

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // Each pair is (identity, visible text). The identity is the follow-system, day or night
      // label that gets compared with selected, while the light and dark buttons show their own
      // separate label strings.
      val options =
        listOf(
          followSystemLabel to followSystemLabel,
          dayLabel to stringResource(Res.string.settings_color_scheme_light_label),
          nightLabel to stringResource(Res.string.settings_color_scheme_dark_label),
        )

      // An English key ("System", "Light" or "Dark") is passed to onColorSchemeSelected whatever
      // the locale; the callers map it to a night mode. Order fixes the button order: follow
      // system, light, dark.
      options.forEachIndexed { index, (value, label) ->
        val iconRes =
          when (value) {
            followSystemLabel -> Res.drawable.ic_m_color_scheme_system
            dayLabel -> Res.drawable.ic_m_color_scheme_light
            else -> Res.drawable.ic_m_color_scheme_dark
          }
        // Only the button whose identity equals the normalized selection gets an opaque stroke.
        // For example, colorScheme "Dark" normalizes to nightLabel, so the third button is
        // outlined.
        val borderStroke =
          if (selected == value) {
            BorderStroke(
              SelectedBorderWidth,
              MaterialTheme.groundColors.strokes_opaque_stroke_max,
            )
          } else {
            BorderStroke(
              SelectedBorderWidth,
              Color.Transparent,
            )
          }
        Button(
          onClick = {
            onColorSchemeSelected(
              when (value) {
                // The key is chosen by identity rather than by the text shown, so the callback
                // value is the same in every locale. These keys are among the values
                // normalizeColorSchemeKey accepts, so passing one back selects the same button.
                followSystemLabel -> "System"
                dayLabel -> "Light"
                else -> "Dark"
              }
            )
          },
          modifier = Modifier.weight(ButtonEqualWeight).height(ButtonHeight),
          enabled = isReady,
          shape = RoundedCornerShape(12.dp),
          colors =
            ButtonDefaults.buttonColors(
              containerColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
              contentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
            ),
          elevation =
            ButtonDefaults.buttonElevation(
              defaultElevation = ButtonElevation,
              pressedElevation = ButtonElevation,
              focusedElevation = ButtonElevation,
              hoveredElevation = ButtonElevation,
              disabledElevation = ButtonElevation,
            ),
          border = borderStroke,
          contentPadding = PaddingValues(0.dp),
        ) {
          Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            // While not ready, only the selected button swaps its icon for the spinner, which has
            // the same 22 dp size so the button layout stays fixed. The other buttons keep their
            // icons but are disabled.
            if (!isReady && selected == value) {
              CircularProgressIndicator(
                modifier = Modifier.size(ProgressIndicatorSize),
                color = MaterialTheme.groundColors.typography_normal_text_normal_max,
                strokeWidth = ProgressIndicatorStrokeWidth,
              )
            } else {
              // The content description is the identity label, so the light and dark buttons are
              // announced with the day and night strings rather than their visible text.
              Icon(
                painter = painterResource(iconRes),
                contentDescription = value,
                modifier = Modifier.size(IconSize),
                tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
              )
            }
            Spacer(Modifier.height(IconLabelSpacing))
            Text(
              text = label,
              color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
              style = MaterialTheme.groundTypography.labelMd.withoutFontPadding(isCompact),
            )
          }
        }
        // Spacers go only between buttons, giving two gaps for three options and none at the ends
        // of the row.
        if (index != options.lastIndex) {
          Spacer(Modifier.width(ButtonsSpacing))
        }
      }
    }
  }
}

// Maps a stored scheme value (localized label or English key) to the matching localized label.
private fun normalizeColorSchemeKey(
  value: String,
  followSystemLabel: String,
  dayLabel: String,
  nightLabel: String,
): String =
  when (value) {
    // Branches are checked in order and the first match wins. Both the localized label and the
    // English key map to the same label.
    nightLabel, "Dark" -> nightLabel

    // "Day" is accepted as well as "Light".
    dayLabel, "Light", "Day" -> dayLabel

    // "Follow system" is accepted as well as "System". Any other string, including an empty or
    // unrecognized one, falls back to follow system, so one button is still outlined.
    followSystemLabel, "System", "Follow system" -> followSystemLabel

    else -> followSystemLabel
  }
