/*
 * Supplies the app's text styles as Compose TextStyle tokens, each built from one of four bundled
 * font resources plus a size, weight, letter spacing and line height. Every token is a @Composable
 * getter, so a new TextStyle is built on each read and can only be read inside composition,
 * because the resource Font loader is itself composable. Most tokens are written out in full. A
 * few derive from another token via copy or return one directly, so changing bodyNormal,
 * bodyCaption, bodySubtext, utilitySm or pageTitlePrimary also changes the styles built on them.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sohne_schmal

import org.jetbrains.compose.resources.Font

/**
 * Ground typography tokens backed by bundled Söhne font families.
 */
object GroundDesignTypography : GroundTypography {
  /**
   * Line height is 0.9 times the size (48 × 0.9 = 43.2 sp), so wrapped title lines sit closer
   * together than the glyph size.
   */
  override val pageTitlePrimary: TextStyle
    /**
     * Each family holds a single font entry registered at SemiBold, and the TextStyle also asks
     * for SemiBold; keeping the two weights equal lets the request match that entry.
     */
    @Composable get() =
      TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne_schmal, FontWeight.SemiBold)),
        letterSpacing = 0.sp,
        lineHeight = 43.2.sp,
      )

  /**
   * Line height equals the size (24 sp) and letter spacing is -0.24 sp, one percent of the size;
   * sectionTitleMd and sectionTitleSm keep the same 1.0 line-height ratio.
   */
  override val sectionTitleLg: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne, FontWeight.SemiBold)),
        letterSpacing = (-0.24).sp,
        lineHeight = 24.sp,
      )

  /**
   * Uses the same 0.9 line-height ratio as pageTitlePrimary: 56 × 0.9 = 50.4 sp.
   */
  override val headlineDisplay: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 56.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne_schmal, FontWeight.SemiBold)),
        letterSpacing = 0.sp,
        lineHeight = 50.4.sp,
      )

  /**
   * Starts from bodyNormal, so it keeps the Normal weight, the sohne_buch family and zero letter
   * spacing, changing only size and line height to 16 and 20 sp (the same 1.25 ratio bodyNormal
   * uses).
   */
  override val overflowMenuLabel: TextStyle
    @Composable get() =
      bodyNormal.copy(
        fontSize = 16.sp,
        lineHeight = 20.sp,
      )

  /**
   * Letter spacing of -0.1 sp is half a percent of the 20 sp size.
   */
  override val sectionTitleMd: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne, FontWeight.SemiBold)),
        letterSpacing = (-0.1).sp,
        lineHeight = 20.sp,
      )

  override val sectionTitleSm: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne, FontWeight.SemiBold)),
        letterSpacing = 0.sp,
        lineHeight = 17.sp,
      )

  /**
   * Inherits Medium weight, the sohne_kraftig family and zero spacing from utilitySm, and sets
   * size and line height both to 12 sp so the line box stays equal to the size.
   */
  override val storyCoverageBadge: TextStyle
    @Composable get() =
      utilitySm.copy(
        fontSize = 12.sp,
        lineHeight = 12.sp,
      )

  /**
   * Carries the same values as headlineDisplay but is declared separately, so editing one leaves
   * the other unchanged.
   */
  override val subscribable: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 56.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne_schmal, FontWeight.SemiBold)),
        letterSpacing = 0.sp,
        lineHeight = 50.4.sp,
      )

  /**
   * Returns pageTitlePrimary itself, so any change to the primary title style applies here as
   * well.
   */
  override val pageTitleSecondary: TextStyle
    @Composable get() = pageTitlePrimary

  /**
   * Headline tokens use a 1.05 line-height ratio instead of the section titles' 1.0 (24 × 1.05 =
   * 25.2 sp), with the same -0.24 sp spacing as sectionTitleLg.
   */
  override val headlineLg: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne, FontWeight.SemiBold)),
        letterSpacing = (-0.24).sp,
        lineHeight = 25.2.sp,
      )

  override val headlineMd: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne, FontWeight.SemiBold)),
        letterSpacing = (-0.1).sp,
        lineHeight = 21.sp,
      )

  /**
   * 17 × 1.05 = 17.85 sp line height, the same ratio as the larger headlines.
   */
  override val headlineSm: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(Font(Res.font.sohne, FontWeight.SemiBold)),
        letterSpacing = 0.sp,
        lineHeight = 17.85.sp,
      )

  /**
   * Body tokens use a 1.25 line-height ratio: 17 × 1.25 = 21.25 sp here, 13 × 1.25 = 16.25 for
   * bodyCaption and 15 × 1.25 = 18.75 for bodySubtext.
   */
  override val bodyNormal: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(Font(Res.font.sohne_buch, FontWeight.Normal)),
        letterSpacing = 0.sp,
        lineHeight = 21.25.sp,
      )

  /**
   * Keeps bodyNormal's size, spacing and line height and swaps both weight and family to the
   * Medium sohne_kraftig entry; changing only fontWeight would leave the family holding just the
   * Normal sohne_buch font.
   */
  override val bodyNormalBold: TextStyle
    @Composable get() =
      bodyNormal.copy(
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
      )

  /**
   * Holds the same values as bodyNormalBold but is built separately, so the two can diverge; no
   * color or decoration is set here.
   */
  override val bodyNormalLink: TextStyle
    @Composable get() =
      bodyNormal.copy(
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
      )

  override val bodyCaption: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(Font(Res.font.sohne_buch, FontWeight.Normal)),
        letterSpacing = 0.sp,
        lineHeight = 16.25.sp,
      )

  /**
   * Applies the same Medium sohne_kraftig swap as bodyNormalBold to the 13 sp caption base.
   */
  override val bodyCaptionBold: TextStyle
    @Composable get() =
      bodyCaption.copy(
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
      )

  override val bodyCaptionLink: TextStyle
    @Composable get() =
      bodyCaption.copy(
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
      )

  override val bodySubtext: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(Font(Res.font.sohne_buch, FontWeight.Normal)),
        letterSpacing = 0.sp,
        lineHeight = 18.75.sp,
      )

  /**
   * Applies the same Medium sohne_kraftig swap to the 15 sp subtext base, keeping its 18.75 sp
   * line height.
   */
  override val bodySubtextBold: TextStyle
    @Composable get() =
      bodySubtext.copy(
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
      )

  override val bodySubtextLink: TextStyle
    @Composable get() =
      bodySubtext.copy(
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
      )

  /**
   * Label tokens set line height equal to size, for example 17 sp on 17 sp, so the line box adds
   * no extra leading.
   */
  override val labelLg: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
        letterSpacing = 0.sp,
        lineHeight = 17.sp,
      )

  override val labelMd: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
        letterSpacing = 0.sp,
        lineHeight = 15.sp,
      )

  override val labelSm: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
        letterSpacing = 0.sp,
        lineHeight = 13.sp,
      )

  override val labelXs: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
        letterSpacing = 0.sp,
        lineHeight = 11.sp,
      )

  /**
   * The utility tokens repeat the label sizes 17, 15, 13 and 11 sp with identical settings, but
   * each pair is declared separately, so they change independently.
   */
  override val utilityLg: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
        letterSpacing = 0.sp,
        lineHeight = 17.sp,
      )

  override val utilityMd: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
        letterSpacing = 0.sp,
        lineHeight = 15.sp,
      )

  override val utilitySm: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
        letterSpacing = 0.sp,
        lineHeight = 13.sp,
      )

  /**
   * Smallest Medium token: 11 sp text in an 11 sp line box.
   */
  override val utilityXs: TextStyle
    @Composable get() =
      TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig, FontWeight.Medium)),
        letterSpacing = 0.sp,
        lineHeight = 11.sp,
      )
}
