/*
 * Draws a 30 dp high horizontal bar that splits coverage into up to five coloured segments, in the
 * order very high, high, mixed, low and very low. Each segment appears only when its share from
 * FactualityPercentage is above zero. Its width comes from visibleSegmentWeight, so a small share
 * still gets room for its label. Its colour comes from a nullable hex string passed through
 * getSafeColor. The three preview functions call FactualityBar with different share mixes and
 * colour sets.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.extensions.getSafeColor
import com.rennomex.multiplatform.ui.md_theme_ground_transparent
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.high_coverage
import obdebex.ground_multiplatform.generated.resources.low_coverage
import obdebex.ground_multiplatform.generated.resources.mixed_coverage
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.very_high_coverage
import obdebex.ground_multiplatform.generated.resources.very_low_coverage
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Segment widths are Row weights, so they are relative to one another and not to 100. With shares
 * 10 and 90, the weights are 25 and 90, so the 10% segment takes about 22% of the width. The label
 * still reads the real rounded share.
 */
@Composable
fun FactualityBar(
  percentage: FactualityPercentage,
  modifier: Modifier,
  veryLowColor: String?,
  lowColor: String?,
  mixedColor: String?,
  highColor: String?,
  veryHighColor: String?,
) {
  // The outer Row receives the caller's modifier as given, so the caller must supply the bar's
  // width and padding, as each preview does with fillMaxWidth and padding.
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // This check keeps Modifier.weight from receiving 0, which Compose rejects. A zero share drops
    // the segment and its divider entirely.
    if (percentage.veryHighPercentage() > 0f) {
      Row(
        modifier =
          Modifier.weight(visibleSegmentWeight(percentage.veryHighPercentage()))
            .height(30.dp)
            .background(Color(getSafeColor(veryHighColor))),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
      ) {
        // The label rounds to the nearest whole number before formatting it into the string
        // resource. For example, 12.5 becomes "13" and 0.4 becomes "0", even though a 0.4 share
        // still draws a segment of weight 25.
        Text(
          text = stringResource(Res.string.very_high_coverage, percentage.veryHighPercentage().roundToInt().toString()),
          modifier = Modifier.align(Alignment.CenterVertically),
          color = md_theme_ground_universal_white,
          fontSize = 12.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          textAlign = TextAlign.Center,
        )
      }

      // Segments above mixed place their divider after themselves, while low and very low place
      // theirs before. A divider therefore sits between two visible segments around mixed only
      // when both of them are present.
      VerticalDivider(
        modifier = Modifier.height(30.dp),
        thickness = 2.dp,
        color = md_theme_ground_transparent,
      )
    }

    if (percentage.highPercentage() > 0f) {
      Row(
        modifier =
          Modifier.weight(visibleSegmentWeight(percentage.highPercentage()))
            .height(30.dp)
            .background(Color(getSafeColor(highColor))),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
      ) {
        Text(
          text = stringResource(Res.string.high_coverage, percentage.highPercentage().roundToInt().toString()),
          modifier = Modifier.align(Alignment.CenterVertically),
          color = md_theme_ground_universal_white,
          fontSize = 12.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          textAlign = TextAlign.Center,
        )
      }

      VerticalDivider(
        modifier = Modifier.height(30.dp),
        thickness = 2.dp,
        color = md_theme_ground_transparent,
      )
    }

    // Mixed has no divider of its own. It relies on the divider after high and the one before low
    // for its separation.
    if (percentage.mixedPercentage() > 0f) {
      Row(
        modifier =
          Modifier.weight(visibleSegmentWeight(percentage.mixedPercentage()))
            .height(30.dp)
            .background(Color(getSafeColor(mixedColor))),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
      ) {
        Text(
          text = stringResource(Res.string.mixed_coverage, percentage.mixedPercentage().roundToInt().toString()),
          modifier = Modifier.align(Alignment.CenterVertically),
          color = md_theme_ground_universal_white,
          fontSize = 12.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          textAlign = TextAlign.Center,
        )
      }
    }

    // Because low draws its divider first, there is no trailing gap at the right edge when low is
    // the last visible segment.
    if (percentage.lowPercentage() > 0f) {
      VerticalDivider(
        modifier = Modifier.height(30.dp),
        thickness = 2.dp,
        color = md_theme_ground_transparent,
      )

      Row(
        modifier =
          Modifier.weight(visibleSegmentWeight(percentage.lowPercentage()))
            .height(30.dp)
            .background(Color(getSafeColor(lowColor))),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
      ) {
        Text(
          text = stringResource(Res.string.low_coverage, percentage.lowPercentage().roundToInt().toString()),
          modifier = Modifier.align(Alignment.CenterVertically),
          color = md_theme_ground_universal_white,
          fontSize = 12.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          textAlign = TextAlign.Center,
        )
      }
    }

    // This divider uses md_theme_ground_universal_white, while every other divider uses
    // md_theme_ground_transparent.
    if (percentage.veryLowPercentage() > 0f) {
      VerticalDivider(
        modifier = Modifier.height(30.dp),
        thickness = 2.dp,
        color = md_theme_ground_universal_white,
      )

      Row(
        modifier =
          Modifier.weight(visibleSegmentWeight(percentage.veryLowPercentage()))
            .height(30.dp)
            .background(Color(getSafeColor(veryLowColor))),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
      ) {
        Text(
          text = stringResource(Res.string.very_low_coverage, percentage.veryLowPercentage().roundToInt().toString()),
          modifier = Modifier.align(Alignment.CenterVertically),
          color = md_theme_ground_universal_white,
          fontSize = 12.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          textAlign = TextAlign.Center,
        )
      }
    }
  }
}

/**
 * Shows all five shares as non-zero, each with its own hex colour.
 */
@Composable
fun FactualityBar_FullPreview() {
  FactualityBar(
    FactualityPercentage(10, 15, 20, 25, 30, 100),
    Modifier.fillMaxWidth().padding(16.dp),
    veryLowColor = "#D32F2F", // Red 700
    lowColor = "#FFC107", // Amber
    mixedColor = "#7B1FA2", // Purple 700
    highColor = "#388E3C", // Green 700
    veryHighColor = "#0288D1", // Light Blue 700
  )
}

/**
 * Passes zeros for three of the shares, so only two segments and the dividers tied to them are
 * drawn.
 */
@Composable
fun FactualityBar_PartialPreview() {
  FactualityBar(
    FactualityPercentage(0, 25, 0, 75, 0, 100),
    Modifier.fillMaxWidth().padding(16.dp),
    veryLowColor = "#D32F2F",
    lowColor = "#FFC107",
    mixedColor = "#7B1FA2",
    highColor = "#388E3C",
    veryHighColor = "#0288D1",
  )
}

/**
 * Passes null for four colours and a hex string only for veryHighColor, so any segment drawn with
 * a null colour depends on how getSafeColor handles null.
 */
@Composable
fun FactualityBar_SingleValuePreview() {
  FactualityBar(
    FactualityPercentage(0, 0, 0, 0, 100, 0),
    Modifier.fillMaxWidth().padding(16.dp),
    veryLowColor = null,
    lowColor = null,
    mixedColor = null,
    highColor = null,
    veryHighColor = "#0288D1",
  )
}

// Non-zero segments get a weight of at least 25.
fun visibleSegmentWeight(percentage: Float): Float =
  when {
    // Zero maps to zero so that the weight stays proportional to nothing. FactualityBar itself
    // only calls this with values above zero.
    percentage == 0f -> 0f
    // Any share below 25, such as 3 or 24.9, is raised to a weight of 25. Negative input would
    // also get 25. Shares of 25 and above keep their own value, so 40 stays 40.
    percentage < 25f -> 25f
    else -> percentage
  }
