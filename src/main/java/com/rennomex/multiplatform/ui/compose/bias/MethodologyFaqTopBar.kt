/*
 * Shows a collapsing top app bar with one localized title and a back button, driven by the scroll
 * state of the supplied scroll behavior. The public composable reads the collapse fraction and
 * layout direction once and passes them to private builders for each slot. As the bar collapses,
 * the large title fades out while a single-line small title and a bottom divider fade in. In
 * right-to-left layouts, the back arrow is mirrored.
 */
package com.rennomex.multiplatform.ui.compose.bias

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.methodology_faq_title

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun MethodologyFaqTopBar(
  scrollBehavior: TopAppBarScrollBehavior,
  onBackClick: () -> Unit,
) {
  val expandedTitle = stringResource(Res.string.methodology_faq_title)
  // Clamping keeps every alpha derived from this value, both f and 1 - f, inside 0..1 whatever the
  // scroll state reports.
  val collapsedFraction = scrollBehavior.state.collapsedFraction.coerceIn(0f, 1f)
  val layoutDirection = LocalLayoutDirection.current
  // Mirror the back arrow for right-to-left layouts
  val backIconScaleX = if (layoutDirection == LayoutDirection.Rtl) -1f else 1f

  // The Box lets the divider be drawn over the bar's bottom edge through align(BottomCenter),
  // instead of being stacked below it.
  Box(modifier = Modifier) { // NOSONAR
    // The expanded height of 134dp adds 70dp of title space over the 64dp collapsed row. Both
    // container colors are the same, so the background does not change on scroll and only the
    // divider marks the collapsed state.
    GroundMediumTopAppBar(
      expandedTitle = { expandedTitleContent(collapsedFraction, expandedTitle) },
      collapsedTitle = { collapsedTitleContent(collapsedFraction, expandedTitle) },
      navigationIcon = { navigationIconButton(onBackClick, backIconScaleX) },
      collapsedHeight = 64.dp,
      expandedHeight = 64.dp + 70.dp,
      colors =
        TopAppBarDefaults.topAppBarColors(
          containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
          scrolledContainerColor = MaterialTheme.groundColors.backgrounds_page_primary,
          titleContentColor = MaterialTheme.groundColors.typography_titles_titles_normal,
          navigationIconContentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
        ),
      scrollBehavior = scrollBehavior,
    )
    // Alpha follows the collapse fraction, so the divider is invisible when expanded (0), half
    // visible at 0.5 and solid when fully collapsed.
    HorizontalDivider(
      modifier =
        Modifier.fillMaxWidth()
          .height(1.dp)
          .align(Alignment.BottomCenter)
          .alpha(collapsedFraction),
      color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
    )
  }
}

/**
 * Alpha is 1 - fraction, so at 0.25 collapsed this title is at 0.75 while the collapsed title is
 * at 0.25, and the two always sum to 1. FontSynthesis.None stops the platform from faking bold or
 * italic styles.
 */
@Composable
private fun expandedTitleContent(collapsedFraction: Float, expandedTitle: String) =
  Text(
    modifier = Modifier.padding(top = 12.dp, bottom = 16.dp).alpha(1f - collapsedFraction),
    text = expandedTitle,
    style =
      MaterialTheme.groundTypography.pageTitlePrimary
        .copy(fontSynthesis = FontSynthesis.None)
        .withoutFontPadding(),
    color = MaterialTheme.groundColors.typography_titles_titles_normal,
  )

/**
 * Limited to one ellipsized line so that a long title fits the 64dp collapsed row.
 */
@Composable
private fun collapsedTitleContent(collapsedFraction: Float, expandedTitle: String) =
  Text(
    modifier = Modifier.alpha(collapsedFraction), // Fade in as it collapses
    text = expandedTitle,
    style = MaterialTheme.groundTypography.sectionTitleSm,
    color = MaterialTheme.groundColors.typography_titles_titles_normal,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
  )

/**
 * The 48dp touch target is offset 14dp toward the start edge; offset follows layout direction, so
 * this also holds in RTL.
 */
@Composable
private fun navigationIconButton(onBackClick: () -> Unit, backIconScaleX: Float) =
  IconButton(
    modifier = Modifier.size(48.dp).offset(x = (-14).dp),
    onClick = onBackClick,
  ) {
    backArrowIcon(backIconScaleX)
  }

/**
 * The 20dp glyph sits inside the 48dp button, and a scaleX of -1 flips it horizontally without
 * changing its height.
 */
@Composable
private fun backArrowIcon(backIconScaleX: Float) =
  Icon(
    modifier = Modifier.size(20.dp).scale(scaleX = backIconScaleX, scaleY = 1f),
    painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
    contentDescription = stringResource(Res.string.back),
    tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
  )
