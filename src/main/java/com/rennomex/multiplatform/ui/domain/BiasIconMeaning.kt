package com.rennomex.multiplatform.ui.domain

/**
 * A semantic classification of bias or coverage-related labels.
 *
 * Each enum constant represents a standardized [code] value, along with optional [aliases] that the
 * input may use instead.
 *
 * Use [BiasIconMeaning.getBiasIcon] to resolve a raw input string to the corresponding enum
 * constant. Unknown or null input resolves to [BALANCED].
 *
 * USAGE:
 * ```
 *
 * val rawValue: String? = "LEFT_BLINDSPOT"
 * val meaning = BiasIconMeaning.getBiasIcon(rawValue)
 * val drawable =
 *     getBiasIconResource(
 *         meaning = meaning,
 *         style = BiasIconStyle.FULL_COLOR,
 *         isUsBiasColorScheme = true,
 *     )
 *
 * Image(
 *     painter = painterResource(drawable),
 *     contentDescription = meaning.code,
 * )
 * ```
 *
 * Notes:
 * - The returned [code] is a standardized representation (e.g., "farLeft") and must not be used as
 *   a drawable key.
 * - All drawables are resolved via the enum → getBiasIconResource() mapping, not via string
 *   resource names.
 */
enum class BiasIconMeaning(val code: String, private vararg val aliases: String) {

  /* Far Left */
  BLINDSPOT_LEFT(
    "farLeft",
    "LEFT_BLINDSPOT",
    "BLINDSPOT_LEFT",
    "Blindspot Left",
    "Far Left",
  ),

  /* Left */
  LEFT_BIAS("left", "STRONG_LEFT", "LEFT_BIAS", "Left Bias", "Left"),

  /* Lean Left */
  MORE_LEFT("leanLeft", "LEANS_LEFT", "LEAN_LEFT", "MORE_LEFT", "Lean Left", "More Left"),

  /* Balanced */
  BALANCED(
    code = "center",
    "FAIR_COVERAGE",
    "BALANCED",
    "Balanced",
    "Center",
    "More Center",
    "Weaker Center",
  ),

  /* Lean Right */
  MORE_RIGHT("leanRight", "LEANS_RIGHT", "LEAN_RIGHT", "MORE_RIGHT", "Lean Right", "More Right"),

  /* Right */
  RIGHT_BIAS("right", "STRONG_RIGHT", "RIGHT_BIAS", "Right Bias", "Right"),

  /* Far Right */
  BLINDSPOT_RIGHT(
    "farRight",
    "RIGHT_BLINDSPOT",
    "BLINDSPOT_RIGHT",
    "Blindspot Right",
    "Far Right",
  ),

  /* Polarized */
  POLARIZED("polarized", "POLARIZED", "POLARIZED_COVERAGE", "Polarized");

  /**
   * Aliases are normalized on every call rather than stored normalized, so they can be written in
   * any spelling or casing.
   */
  private fun matches(token: String): Boolean {
    return code.normalizeToken() == token || aliases.any { it.normalizeToken() == token }
  }

  companion object {
    /**
     * Null, empty or unknown input falls back to BALANCED, so an unrecognized label displays as
     * balanced rather than failing.
     */
    fun getBiasIcon(input: String?): BiasIconMeaning {
      val token = input?.normalizeToken() ?: return BALANCED
      // The first constant in declaration order wins; aliases must stay unique after
      // normalization, or reordering constants changes the result.
      return entries.firstOrNull { it.matches(token) } ?: BALANCED
    }
  }
}
