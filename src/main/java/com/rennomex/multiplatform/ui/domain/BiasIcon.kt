/*
 * Normalizes free-form bias labels and maps a resolved BiasIconMeaning to a drawable.
 * BiasIconMeaning.getBiasIcon runs its input and every code and alias through normalizeToken, so
 * matching ignores case, spaces, underscores and punctuation. The resulting meaning is then passed
 * to getBiasIconResource, together with a BiasIconStyle and the color-scheme flag. Both functions
 * are pure and hold no state, so they can be called in any order.
 */
package com.rennomex.multiplatform.ui.domain

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_bias_balanced_full
import obdebex.ground_multiplatform.generated.resources.ic_bias_balanced_overlay
import obdebex.ground_multiplatform.generated.resources.ic_bias_blindspot_left_full
import obdebex.ground_multiplatform.generated.resources.ic_bias_blindspot_left_overlay
import obdebex.ground_multiplatform.generated.resources.ic_bias_blindspot_right_full
import obdebex.ground_multiplatform.generated.resources.ic_bias_blindspot_right_overlay
import obdebex.ground_multiplatform.generated.resources.ic_bias_left_full
import obdebex.ground_multiplatform.generated.resources.ic_bias_left_full_international
import obdebex.ground_multiplatform.generated.resources.ic_bias_left_overlay
import obdebex.ground_multiplatform.generated.resources.ic_bias_more_left_full
import obdebex.ground_multiplatform.generated.resources.ic_bias_more_left_full_international
import obdebex.ground_multiplatform.generated.resources.ic_bias_more_left_overlay
import obdebex.ground_multiplatform.generated.resources.ic_bias_more_right_full
import obdebex.ground_multiplatform.generated.resources.ic_bias_more_right_full_international
import obdebex.ground_multiplatform.generated.resources.ic_bias_more_right_overlay
import obdebex.ground_multiplatform.generated.resources.ic_bias_polarized_full
import obdebex.ground_multiplatform.generated.resources.ic_bias_polarized_full_international
import obdebex.ground_multiplatform.generated.resources.ic_bias_polarized_overlay
import obdebex.ground_multiplatform.generated.resources.ic_bias_right_full
import obdebex.ground_multiplatform.generated.resources.ic_bias_right_full_international
import obdebex.ground_multiplatform.generated.resources.ic_bias_right_overlay
import org.jetbrains.compose.resources.DrawableResource

// Keeps only letters and digits, lowercased, so differently formatted labels compare equal
internal fun String.normalizeToken(): String {
  // For example, "Lean Left" and "LEAN_LEFT" both become "leanleft". isLetterOrDigit is
  // Unicode-aware, so non-ASCII letters are kept rather than stripped.
  return buildString {
      this@normalizeToken.forEach { char ->
          if (char.isLetterOrDigit()) {
              append(char)
          }
      }
  }.lowercase()
}

/**
 * Every meaning/style pair has a fixed branch, and the outer when has no else, so adding a
 * BiasIconMeaning constant fails compilation until a branch is added here. The flag is read only
 * for FULL_COLOR of LEFT_BIAS, MORE_LEFT, RIGHT_BIAS, MORE_RIGHT and POLARIZED. Its default of
 * true selects the non-international drawables.
 */
fun getBiasIconResource(
  meaning: BiasIconMeaning,
  style: BiasIconStyle,
  isUsBiasColorScheme: Boolean = true,
): DrawableResource {
  return when (meaning) {
    // Blindspot meanings have no international variant, so the color-scheme flag is ignored here.
    BiasIconMeaning.BLINDSPOT_RIGHT ->
      when (style) {
        BiasIconStyle.FULL_COLOR -> Res.drawable.ic_bias_blindspot_right_full
        BiasIconStyle.OVERLAY -> Res.drawable.ic_bias_blindspot_right_overlay
      }

    BiasIconMeaning.LEFT_BIAS ->
      when (style) {
        // For example, LEFT_BIAS with FULL_COLOR and isUsBiasColorScheme = false yields
        // ic_bias_left_full_international, while OVERLAY yields ic_bias_left_overlay either way.
        BiasIconStyle.FULL_COLOR ->
          if (isUsBiasColorScheme) Res.drawable.ic_bias_left_full
          else Res.drawable.ic_bias_left_full_international
        BiasIconStyle.OVERLAY -> Res.drawable.ic_bias_left_overlay
      }

    BiasIconMeaning.MORE_LEFT ->
      when (style) {
        BiasIconStyle.FULL_COLOR ->
          if (isUsBiasColorScheme) Res.drawable.ic_bias_more_left_full
          else Res.drawable.ic_bias_more_left_full_international
        BiasIconStyle.OVERLAY -> Res.drawable.ic_bias_more_left_overlay
      }

    // BALANCED is also what getBiasIcon returns for null or unrecognized labels, so these
    // drawables are the fallback shown for bad input.
    BiasIconMeaning.BALANCED ->
      when (style) {
        BiasIconStyle.FULL_COLOR -> Res.drawable.ic_bias_balanced_full
        BiasIconStyle.OVERLAY -> Res.drawable.ic_bias_balanced_overlay
      }

    BiasIconMeaning.BLINDSPOT_LEFT ->
      when (style) {
        BiasIconStyle.FULL_COLOR -> Res.drawable.ic_bias_blindspot_left_full
        BiasIconStyle.OVERLAY -> Res.drawable.ic_bias_blindspot_left_overlay
      }

    BiasIconMeaning.RIGHT_BIAS ->
      when (style) {
        BiasIconStyle.FULL_COLOR ->
          if (isUsBiasColorScheme) Res.drawable.ic_bias_right_full
          else Res.drawable.ic_bias_right_full_international
        BiasIconStyle.OVERLAY -> Res.drawable.ic_bias_right_overlay
      }

    BiasIconMeaning.MORE_RIGHT ->
      when (style) {
        BiasIconStyle.FULL_COLOR ->
          if (isUsBiasColorScheme) Res.drawable.ic_bias_more_right_full
          else Res.drawable.ic_bias_more_right_full_international
        BiasIconStyle.OVERLAY -> Res.drawable.ic_bias_more_right_overlay
      }

    BiasIconMeaning.POLARIZED ->
      when (style) {
        BiasIconStyle.FULL_COLOR ->
          if (isUsBiasColorScheme) Res.drawable.ic_bias_polarized_full
          else Res.drawable.ic_bias_polarized_full_international
        BiasIconStyle.OVERLAY -> Res.drawable.ic_bias_polarized_overlay
      }
  }
}
