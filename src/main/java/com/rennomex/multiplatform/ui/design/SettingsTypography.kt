/*
 * Adds settings-screen text roles as extension properties on GroundTypography. The link variant is
 * built on top of the plain summary role, so both share size and line height.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.withoutFontPadding

/** Settings typography roles derived from the shared design scale. */
val GroundTypography.newsAndFeedTopicSummary: TextStyle
  @Composable
  get() = bodyNormal.copy(fontSize = 16.sp, lineHeight = 20.sp).withoutFontPadding()

/**
 * Only font family and weight come from bodyNormalLink. Its color, decoration and other attributes
 * are not carried over.
 */
val GroundTypography.newsAndFeedTopicSummaryLink: TextStyle
  @Composable
  get() =
    newsAndFeedTopicSummary.copy(
      fontFamily = bodyNormalLink.fontFamily,
      fontWeight = bodyNormalLink.fontWeight,
    )
