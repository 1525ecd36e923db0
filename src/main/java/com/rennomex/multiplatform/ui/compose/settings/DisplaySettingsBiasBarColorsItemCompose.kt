/*
 * Renders the settings section where the user picks one of two bias bar colour schemes, shown as
 * two tappable cards under a title, a description and an underlined learn-more link. The public
 * composable holds no selection state: it reads biasEnabled to decide which card is highlighted
 * and reports taps through onSelected, so the caller must store the new value and recompose. Each
 * card is drawn by the private BiasSchemeCardCompose, which adds a three-segment preview bar whose
 * outer colours swap between the two schemes. The largeText flag is passed down so every text
 * style can be adjusted the same way.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_bias_bar_colors_description
import obdebex.ground_multiplatform.generated.resources.settings_bias_bar_colors_international_subtitle
import obdebex.ground_multiplatform.generated.resources.settings_bias_bar_colors_international_title
import obdebex.ground_multiplatform.generated.resources.settings_bias_bar_colors_learn_more
import obdebex.ground_multiplatform.generated.resources.settings_bias_bar_colors_title
import obdebex.ground_multiplatform.generated.resources.settings_bias_bar_colors_us_subtitle
import obdebex.ground_multiplatform.generated.resources.settings_bias_bar_colors_us_title
import org.jetbrains.compose.resources.stringResource

/**
 * Tapping the first card reports true and the second reports false; onLearnMore fires only from
 * the link text, not from the cards.
 */
@Composable
fun DisplaySettingsBiasBarColorsItemCompose(
  biasEnabled: Boolean,
  onSelected: (Boolean) -> Unit,
  onLearnMore: () -> Unit,
  largeText: Boolean = false,
) {
  // When largeText is on, the line height is pinned to 15.sp before withoutFontPadding is applied;
  // the card subtitles use the same rule so both texts match.
  val learnMoreStyle =
    MaterialTheme.groundTypography.bodySubtextBold.let { base ->
      (if (largeText) base.copy(lineHeight = 15.sp) else base).withoutFontPadding(largeText)
    }

  // The 48.dp bottom padding is larger than the other sides, leaving space below the last card.
  Column(
    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 48.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    DisplaySettingsSectionTitleCompose(stringResource(Res.string.settings_bias_bar_colors_title), compact = largeText)
    DisplaySettingsSectionSubtextCompose(stringResource(Res.string.settings_bias_bar_colors_description), compact = largeText)
    Text(
      text = stringResource(Res.string.settings_bias_bar_colors_learn_more),
      modifier = Modifier.padding(top = 8.dp).clickable { onLearnMore() },
      color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
      textDecoration = TextDecoration.Underline,
      style = learnMoreStyle,
    )

    Spacer(modifier = Modifier.height(24.dp))

    // Selection is a strict either/or: this card is highlighted exactly when biasEnabled is true,
    // and the next card uses its negation, so exactly one card is highlighted.
    BiasSchemeCardCompose(
      title = stringResource(Res.string.settings_bias_bar_colors_us_title),
      subtitle = stringResource(Res.string.settings_bias_bar_colors_us_subtitle),
      isSelected = biasEnabled,
      isLeftBias = true,
      largeText = largeText,
      onClick = { onSelected(true) },
    )

    Spacer(modifier = Modifier.height(8.dp))

    BiasSchemeCardCompose(
      title = stringResource(Res.string.settings_bias_bar_colors_international_title),
      subtitle = stringResource(Res.string.settings_bias_bar_colors_international_subtitle),
      isSelected = !biasEnabled,
      isLeftBias = false,
      largeText = largeText,
      onClick = { onSelected(false) },
    )
  }
}

/**
 * Draws one selectable card; isSelected only changes the border, and isLeftBias only changes the
 * order of colours in the preview bar.
 */
@Composable
private fun BiasSchemeCardCompose(
  title: String,
  subtitle: String,
  isSelected: Boolean,
  isLeftBias: Boolean,
  largeText: Boolean,
  onClick: () -> Unit,
) {
  // An unselected card gets a 0.dp border, so only the selected card shows an outline.
  val borderStroke = if (isSelected) 2.dp else 0.dp
  val borderColor =
    if (isSelected) {
      MaterialTheme.groundColors.strokes_opaque_stroke_max
    } else {
      MaterialTheme.groundColors.strokes_opaque_stroke_min
    }

  // clickable comes first, so the tap area covers the whole card including its padding. border
  // comes before background, so the outline is painted over the filled rounded background. padding
  // comes last, so it sits inside both.
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .border(borderStroke, borderColor, RoundedCornerShape(12.dp))
        .background(MaterialTheme.groundColors.buttons_secondary_secondary_default, RoundedCornerShape(12.dp))
        .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(title, color = MaterialTheme.groundColors.typography_normal_text_normal_max, style = MaterialTheme.groundTypography.labelMd.withoutFontPadding(largeText))
    Text(
      subtitle,
      modifier = Modifier.padding(top = 8.dp),
      style = MaterialTheme.groundTypography.bodySubtext.let { base -> (if (largeText) base.copy(lineHeight = 15.sp) else base).withoutFontPadding(largeText) },
      color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )

    Spacer(modifier = Modifier.height(8.dp))

    // Preview bar: left segment, neutral middle segment, right segment
    Row(
      modifier = Modifier.fillMaxWidth().height(9.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // With isLeftBias false, the two colours trade places: the left segment uses the right
      // colour and the right segment uses the left colour, mirroring the bar.
      val leftColor =
        if (isLeftBias) {
          MaterialTheme.groundColors.analysis_bias_bias_left
        } else {
          MaterialTheme.groundColors.analysis_bias_bias_right
        }
      val rightColor =
        if (isLeftBias) {
          MaterialTheme.groundColors.analysis_bias_bias_right
        } else {
          MaterialTheme.groundColors.analysis_bias_bias_left
        }

      // Each segment has weight 1f, so the three share the row equally; in a 300.dp-wide row, each
      // segment gets 100.dp.
      Spacer(
        modifier =
          Modifier
            .weight(1f)
            .fillMaxWidth()
            .height(9.dp)
            .background(leftColor, shape = RoundedCornerShape(topStart = 20.dp, bottomStart = 20.dp)),
      )
      // Background is applied after the 2.dp horizontal padding, so in a 100.dp slot only the
      // middle 96.dp is coloured. The card background shows through the gaps on either side.
      Spacer(
        modifier =
          Modifier
            .padding(horizontal = 2.dp)
            .weight(1f)
            .fillMaxWidth()
            .height(9.dp)
            .background(MaterialTheme.groundColors.analysis_factuality_factuality_mixed),
      )
      // Only the outer ends are rounded, left on the first segment and right on this one, so the
      // three segments read as a single capsule.
      Spacer(
        modifier =
          Modifier
            .weight(1f)
            .fillMaxWidth()
            .height(9.dp)
            .background(rightColor, shape = RoundedCornerShape(topEnd = 20.dp, bottomEnd = 20.dp)),
      )
    }
  }
}
