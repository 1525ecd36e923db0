/*
 * Declares the Ground UI typography contract as an interface whose role getters are all
 * @Composable. Implementations supply the base roles. The derived roles have default getters that
 * copy a base role and override font size and line height, and sometimes line-height style.
 * LocalTypography exposes one instance to composables and falls back to GroundDesignTypography
 * when no provider supplies a value. Extension properties in other files build further roles on
 * top of these.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.style.LineHeightStyle

/**
 * Typography contract for Ground UI.
 *
 * Use the semantic roles here at call sites. Implementations supply the base scale; the derived
 * roles with default getters adjust size, line height and line-height style on top of it.
 */
interface GroundTypography {
  val pageTitlePrimary: TextStyle
    @Composable get

  val pageTitleSecondary: TextStyle
    @Composable get

  val sectionTitleLg: TextStyle
    @Composable get

  val sectionTitleMd: TextStyle
    @Composable get

  val sectionTitleSm: TextStyle
    @Composable get

  val headlineLg: TextStyle
    @Composable get

  val headlineDisplay: TextStyle
    @Composable get

  val headlineMd: TextStyle
    @Composable get

  val headlineSm: TextStyle
    @Composable get

  val bodyNormal: TextStyle
    @Composable get

  val bodyNormalBold: TextStyle
    @Composable get

  val bodySubtext: TextStyle
    @Composable get

  val bodySubtextBold: TextStyle
    @Composable get

  val bodySubtextLink: TextStyle
    @Composable get

  val bodyNormalLink: TextStyle
    @Composable get

  val bodyCaption: TextStyle
    @Composable get

  val bodyCaptionBold: TextStyle
    @Composable get

  val bodyCaptionLink: TextStyle
    @Composable get

  val labelLg: TextStyle
    @Composable get

  val labelMd: TextStyle
    @Composable get

  val labelSm: TextStyle
    @Composable get

  val labelXs: TextStyle
    @Composable get

  val utilityLg: TextStyle
    @Composable get

  val utilityMd: TextStyle
    @Composable get

  val utilitySm: TextStyle
    @Composable get

  val utilityXs: TextStyle
    @Composable get

  val overflowMenuLabel: TextStyle
    @Composable get

  val landingPrimaryAction: TextStyle
    /**
     * Font size equals line height (14.sp), so each line box is exactly as tall as the font size.
     * Family, weight and every other attribute still come from utilityMd.
     */
    @Composable get() = utilityMd.copy(fontSize = 14.sp, lineHeight = 14.sp)

  val landingSecondaryAction: TextStyle
    @Composable get() = utilityLg.copy(fontSize = 16.sp, lineHeight = 16.sp)

  val landingSubtitle: TextStyle
    /**
     * 20.sp over 16.sp gives a 1.25 line-height ratio. The same pair is reused by
     * newsAndFeedTopicSummary and topicVisibilityMenu.
     */
    @Composable get() = bodyNormal.copy(fontSize = 16.sp, lineHeight = 20.sp)

  val landingDisclaimer: TextStyle
    @Composable get() = bodyCaption.copy(fontSize = 12.sp, lineHeight = 15.sp)

  val subscribable: TextStyle
    @Composable get

  val splitHeadlineSource: TextStyle
    /**
     * The three split-headline text roles share splitHeadlineLineHeightStyle. It centers glyphs in
     * the line and trims the extra space above the first line and below the last.
     */
    @Composable get() =
      labelMd.copy(
        fontSize = 14.sp,
        lineHeight = 14.sp,
        lineHeightStyle = splitHeadlineLineHeightStyle,
      )

  /**
   * 13.2.sp is 1.1 × 12.sp, a tighter ratio than the 15.sp used for 12.sp caption text in
   * landingDisclaimer.
   */
  val splitHeadlineSummary: TextStyle
    @Composable get() =
      bodyCaption.copy(
        fontSize = 12.sp,
        lineHeight = 13.2.sp,
        lineHeightStyle = splitHeadlineLineHeightStyle,
      )

  val splitHeadlineLabel: TextStyle
    @Composable get() =
      labelSm.copy(
        fontSize = 12.sp,
        lineHeight = 12.sp,
        lineHeightStyle = splitHeadlineLineHeightStyle,
      )

  val splitHeadlineCompact: TextStyle
    /**
     * 16.8.sp is 1.05 × 16.sp. No lineHeightStyle is set, so this role keeps whatever style
     * headlineSm carries.
     */
    @Composable get() = headlineSm.copy(fontSize = 16.sp, lineHeight = 16.8.sp)

  val digestAudioTitle: TextStyle
    /**
     * 17.5.sp is 1.25 × 14.sp, the same ratio as topicVisibilityDescription.
     */
    @Composable get() = bodySubtextBold.copy(fontSize = 14.sp, lineHeight = 17.5.sp)

  val digestAudioButtonLabel: TextStyle
    @Composable get() = labelMd.copy(fontSize = 14.sp, lineHeight = 14.sp)

  val digestAudioCaption: TextStyle
    @Composable get() = bodyCaption.copy(fontSize = 12.sp, lineHeight = 15.sp)

  val storyCoverageBadge: TextStyle
    @Composable get

}

/**
 * A static composition local does not track reads. Providing a different value recomposes the
 * whole subtree under the provider. Reads with no provider above them get the default factory's
 * result.
 */
val LocalTypography: ProvidableCompositionLocal<GroundTypography> =
  staticCompositionLocalOf(::defaultTypography)

/**
 * The value is internal so other files in this module can reuse it. The topic-visibility styles
 * declare an identical private copy.
 */
internal val splitHeadlineLineHeightStyle =
  LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.Both,
    mode = LineHeightStyle.Mode.Fixed,
  )

private fun defaultTypography(): GroundTypography = GroundDesignTypography
