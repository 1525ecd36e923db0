/*
 * Supplies fixed, parameterless pieces of a coverage screen's UI that take their text, icon and
 * colours from generated resources and the ground theme, so each call draws the same content. Two
 * receiver-scoped helpers can only be called inside a row or a lazy list item, while the rest can
 * be placed anywhere.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_back
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.coverage_v1_title
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The body never uses the RowScope receiver; it only means the label can be called from row
 * content, such as a button's content lambda.
 */
@Composable
internal fun RowScope.renderRetryLabel() {
  Text(text = stringResource(Res.string.coverage_v1_retry))
}

/**
 * The size is fixed at 20 dp, and the tint comes from the theme's normal text colour rather than
 * the surrounding content colour.
 */
@Composable
internal fun renderBackIcon() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
    contentDescription = stringResource(Res.string.coverage_v1_back),
    modifier = Modifier.size(20.dp),
    tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
  )
}

@Composable
internal fun renderSectionTitle() {
  Text(
    text = stringResource(Res.string.coverage_v1_title),
    color = MaterialTheme.groundColors.typography_titles_titles_normal,
    style = MaterialTheme.groundTypography.sectionTitleSm.withoutFontPadding(),
  )
}

/**
 * fillParentMaxHeight needs the LazyItemScope receiver. The box takes 60% of the list's viewport
 * height, so an 800 dp viewport gives a 480 dp box with the spinner centred in it.
 */
@Composable
internal fun LazyItemScope.renderLoading() {
  Box(
    modifier = Modifier.fillParentMaxHeight(0.6f).fillMaxWidth(),
    contentAlignment = Alignment.Center,
  ) {
    CircularProgressIndicator()
  }
}

/**
 * Draws nothing, for slots that take a composable but should show no content.
 */
@Composable internal fun renderEmpty() {}

/**
 * Uses the same string as the section title, but with the primary page-title style and the font
 * padding left in place.
 */
@Composable
internal fun renderPageTitle() {
  Text(
    text = stringResource(Res.string.coverage_v1_title),
    color = MaterialTheme.groundColors.typography_titles_titles_normal,
    style = MaterialTheme.groundTypography.pageTitlePrimary,
  )
}

@Composable
internal fun RowScope.renderRetryLabelRow() {
  Text(text = stringResource(Res.string.coverage_v1_retry))
}
