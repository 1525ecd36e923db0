/*
 * Defines the named colour tokens a Compose theme must supply, and the composition local through
 * which they reach UI code. Implementations provide every abstract token, while three
 * alpha-reduced tokens are computed from base tokens by default getters. Composables read the
 * active scheme through LocalColorScheme, which falls back to the light default when no provider
 * supplies one.
 */
@file:JvmName("GroundColorSchemeKt")

package com.rennomex.multiplatform.ui.design

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

interface GroundColorScheme {
    //typography
    val typography_titles_titles_normal: Color
    /**
     * Titles and labels come in normal, invert, overlay and overlay-invert variants; these
     * abstract tokens have no default, so each implementing scheme must supply all of them.
     */
    val typography_titles_titles_inverted: Color
    val typography_titles_titles_overlay: Color
    val typography_titles_titles_overlay_invert: Color
    val typography_labels_label_primary_normal: Color
    val typography_labels_label_secondary_normal: Color
    val typography_labels_label_tertiary_normal: Color
    val typography_labels_label_primary_invert: Color
    val typography_labels_label_secondary_invert: Color
    val typography_labels_label_tertiary_invert: Color
    val typography_labels_label_primary_overlay: Color
    val typography_labels_label_secondary_overlay: Color
    val typography_labels_label_tertiary_overlay: Color
    val typography_labels_label_primary_overlay_invert: Color
    val typography_labels_label_secondary_overlay_invert: Color
    val typography_labels_label_tertiary_overlay_invert: Color
    val typography_labels_label_secondary_overlay_opaque: Color
    /**
     * Body-text tokens are graded max, high, medium and low within each of the four surface
     * variants.
     */
    val typography_normal_text_normal_high: Color
    val typography_normal_text_normal_medium: Color
    val typography_normal_text_normal_max: Color
    val typography_normal_text_normal_low: Color
    val typography_normal_invert_text_invert_high: Color
    val typography_normal_invert_text_invert_medium: Color
    val typography_normal_invert_text_invert_max: Color
    val typography_normal_invert_text_invert_low: Color
    val typography_overlay_text_overlay_high: Color
    val typography_overlay_text_overlay_medium: Color
    val typography_overlay_text_overlay_max: Color
    val typography_overlay_text_overlay_low: Color
    val typography_overlay_invert_text_overlay_invert_high: Color
    val typography_overlay_invert_text_overlay_invert_medium: Color
    val typography_overlay_invert_text_overlay_invert_max: Color
    val typography_overlay_invert_text_overlay_invert_low: Color

    /**
     * Brand palette tokens, one per hue name; like the rest, each scheme supplies its own values.
     */
    val brand_colors_gn_orange: Color
    val brand_colors_gn_red: Color
    val brand_colors_gn_yellow: Color
    val brand_colors_gn_green: Color
    val brand_colors_gn_blue: Color
    val brand_colors_gn_purple: Color
    val brand_colors_gn_pink: Color
    val brand_colors_gn_gold: Color

    /**
     * Opaque strokes run from max to min, while translucent strokes pair each of the high, low and
     * min levels with an overlay variant.
     */
    val strokes_opaque_stroke_max: Color
    val strokes_opaque_stroke_high: Color
    val strokes_opaque_stroke_low: Color
    val strokes_opaque_stroke_min: Color
    val strokes_tranlucent_stroke_translucent_high: Color
    val strokes_tranlucent_stroke_translucenti_overlay_high: Color
    val strokes_tranlucent_stroke_translucent_low: Color
    val strokes_tranlucent_stroke_translucent_overlay_low: Color
    val strokes_tranlucent_stroke_translucent_min: Color
    val strokes_tranlucent_stroke_translucent_overlay_min: Color

    /**
     * Most fill tokens pair with an _action variant; the gradient overlay has start and end stops
     * but an action variant only for the end.
     */
    val fills_normal_fill_normal_max: Color
    val fills_normal_fill_normal_max_action: Color
    val fills_normal_fill_normal_min: Color
    val fills_normal_fill_normal_min_action: Color
    val fills_invert_fill_invert_min: Color
    val fills_invert_fill_invert_min_action: Color
    val fills_invert_fill_invert_max: Color
    val fills_invert_fill_invert_max_action: Color
    val fills_overlays_fill_overlay: Color
    val fills_overlays_fill_overlay_action: Color
    val fills_overlays_fill_overlay_highlight: Color
    val fills_overlays_fill_gradient_overlay_start: Color
    val fills_overlays_fill_gradient_overlay_end: Color
    val fills_overlays_fill_gradient_overlay_action_end: Color

    /**
     * Page backgrounds come in primary, secondary and tertiary consecutive layers, each with a
     * translucent form, and card backgrounds have normal, locked and invert forms.
     */
    val backgrounds_page_primary: Color
    val backgrounds_page_primary_translucent: Color
    val backgrounds_page_consecutive_bg_primary: Color
    val backgrounds_page_consecutive_bg_secondary: Color
    val backgrounds_page_consecutive_bg_tertiary: Color
    val backgrounds_page_consecutive_bg_primary_translucent: Color
    val backgrounds_page_consecutive_bg_secondary_translucent: Color
    val backgrounds_page_consecutive_bg_tertiary_translucent: Color
    val backgrounds_cards_card_normal_bg: Color
    val backgrounds_cards_card_normal_bg_action: Color
    val backgrounds_cards_card_locked_bg: Color
    val backgrounds_cards_card_invert_bg: Color
    val backgrounds_cards_card_invert_bg_action: Color
    val backgrounds_scrim_bg_scrim: Color

    val buttons_secondary_secondary_default: Color
    val utility_error: Color
    val utility_destructive: Color
    val utility_confirmation: Color
    val utility_notification: Color

    //analysis
    val analysis_bias_bias_left: Color
    /**
     * Each bias side has a base token plus a33, a66 and a0 variants, which implementations supply
     * directly rather than deriving them like the _0d7 tokens below.
     */
    val analysis_bias_bias_left_a33: Color
    val analysis_bias_bias_left_a66: Color
    val analysis_bias_bias_left_a0: Color
    val analysis_bias_bias_right: Color
    val analysis_bias_bias_right_a33: Color
    val analysis_bias_bias_right_a66: Color
    val analysis_bias_bias_right_a0: Color
    val analysis_bias_bias_blindpsot: Color
    val analysis_bias_bias_overlay_opaque: Color
    val analysis_bias_bias_overlay_transparent: Color
    /**
     * Factuality forms an ordered five-step scale from very_low to very_high, so a rating can map
     * to one token per step.
     */
    val analysis_factuality_factuality_very_low: Color
    val analysis_factuality_factuality_low: Color
    val analysis_factuality_factuality_mixed: Color
    val analysis_factuality_factuality_high: Color
    val analysis_factuality_factuality_very_high: Color
    /**
     * Independence tokens give one colour per ownership category, with other covering anything not
     * listed.
     */
    val analysis_independence_government: Color
    val analysis_independence_corporation: Color
    val analysis_independence_media_conglomerate: Color
    val analysis_independence_independent: Color
    val analysis_independence_private_equity: Color
    val analysis_independence_individual: Color
    val analysis_independence_other: Color
    val analysis_telecom: Color

    // The "_0d7" tokens are their base token at 0.7 alpha.
    val typography_labels_label_primary_normal_0d7: Color get() = typography_labels_label_primary_normal.copy(alpha = 0.7f)
    val typography_normal_text_normal_high_0d7: Color get() = typography_normal_text_normal_high.copy(alpha = 0.7f)
    val strokes_opaque_stroke_min_0d7: Color get() = strokes_opaque_stroke_min.copy(alpha = 0.7f)
}

/**
 * staticCompositionLocalOf does not track reads, so providing a new scheme recomposes the whole
 * provided subtree, and composables outside any provider get GroundDefaultLightColor.
 */
val LocalColorScheme: ProvidableCompositionLocal<GroundColorScheme> = staticCompositionLocalOf { GroundDefaultLightColor }
