/*
 * Adds text roles for topic-visibility controls as extension properties on GroundTypography. Each
 * copies a base role, applies the same centered, trimmed, fixed line-height style and then calls
 * withoutFontPadding. All but the title also pin font size and line height. The action role mixes
 * two base roles.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.withoutFontPadding

/**
 * Text styles for topic visibility controls, derived from the shared typography with fixed line
 * heights and a centered line-height distribution, without font padding.
 */
private val centeredLineHeightStyle =
  LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.Both,
    mode = LineHeightStyle.Mode.Fixed,
  )

/**
 * This is the only role here that keeps its base role's font size and line height. Only the
 * line-height style changes.
 */
val GroundTypography.topicVisibilityTitle: TextStyle
  @Composable get() =
    headlineMd.copy(lineHeightStyle = centeredLineHeightStyle).withoutFontPadding()

/**
 * 17.5.sp is 1.25 × 14.sp, matching digestAudioTitle.
 */
val GroundTypography.topicVisibilityDescription: TextStyle
  @Composable
  get() =
    bodySubtext
      .copy(
        fontSize = 14.sp,
        lineHeight = 17.5.sp,
        lineHeightStyle = centeredLineHeightStyle,
      )
      .withoutFontPadding()

val GroundTypography.topicVisibilityMenu: TextStyle
  @Composable
  get() =
    bodyNormal
      .copy(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        lineHeightStyle = centeredLineHeightStyle,
      )
      .withoutFontPadding()

/**
 * Size and line height are both 16.sp, so each line is exactly font-size tall and the centered
 * style places glyphs in the middle.
 */
val GroundTypography.topicVisibilityTopic: TextStyle
  @Composable
  get() =
    utilityLg
      .copy(
        fontSize = 16.sp,
        lineHeight = 16.sp,
        lineHeightStyle = centeredLineHeightStyle,
      )
      .withoutFontPadding()

/**
 * Uses the same equal-pair pattern at 12.sp.
 */
val GroundTypography.topicVisibilityState: TextStyle
  @Composable
  get() =
    utilitySm
      .copy(
        fontSize = 12.sp,
        lineHeight = 12.sp,
        lineHeightStyle = centeredLineHeightStyle,
      )
      .withoutFontPadding()

val GroundTypography.topicVisibilityAction: TextStyle
  @Composable
  get() {
    // Size and the other attributes start from labelMd. Family and weight are taken from
    // headlineMd, so the action text shares the title's typeface at 14.sp.
    return labelMd
      .copy(
        fontFamily = headlineMd.fontFamily,
        fontWeight = headlineMd.fontWeight,
        fontSize = 14.sp,
        lineHeight = 14.sp,
        lineHeightStyle = centeredLineHeightStyle,
      )
      .withoutFontPadding()
  }
