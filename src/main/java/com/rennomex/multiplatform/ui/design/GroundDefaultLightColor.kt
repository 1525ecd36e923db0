/*
 * Supplies the fixed light-mode palette as Compose colors built from 0xAARRGGBB literals, where
 * the top byte sets opacity and the rest sets RGB. GroundDesignTheme picks this object through
 * getColorScheme when isDarkMode is false and publishes it via LocalColorScheme, so composables
 * read colors from the scheme. Many tokens reuse one RGB at different alphas, and the brand hues
 * reappear in the analysis and utility groups. Changing a hue therefore usually means changing
 * every token that repeats it.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.ui.graphics.Color

/**
 * As an object, one shared instance serves every light-mode composition, and its vals never change
 * at runtime.
 */
object GroundDefaultLightColor : GroundColorScheme {
    override val analysis_bias_bias_blindpsot = Color(0xFF0D0D0C)
    /**
     * Left and right bias share RGB with brand_colors_gn_blue and brand_colors_gn_red. The _a0,
     * _a33 and _a66 variants vary only alpha: 0x00 is transparent, 0x54 is 84/255 ≈ 33% and 0xA8
     * is 168/255 ≈ 66%, matching the suffixes.
     */
    override val analysis_bias_bias_left = Color(0xFF0C8CD4)
    override val analysis_bias_bias_left_a0 = Color(0x000C8CD4)
    override val analysis_bias_bias_left_a33 = Color(0x540C8CD4)
    override val analysis_bias_bias_left_a66 = Color(0xA80C8CD4)
    override val analysis_bias_bias_overlay_opaque = Color(0xFFF7F7F7)
    override val analysis_bias_bias_overlay_transparent = Color(0x4DF7F7F7)
    override val analysis_bias_bias_right = Color(0xFFF15E39)
    override val analysis_bias_bias_right_a0 = Color(0x00F15E39)
    override val analysis_bias_bias_right_a33 = Color(0x54F15E39)
    override val analysis_bias_bias_right_a66 = Color(0xA8F15E39)
    /**
     * Factuality is a grey ramp that gets darker as the rating rises: very_high 0D0D0C, high
     * 343332, mixed 666462, low 999795, very_low CCCBCA.
     */
    override val analysis_factuality_factuality_high = Color(0xFF343332)
    override val analysis_factuality_factuality_low = Color(0xFF999795)
    override val analysis_factuality_factuality_mixed = Color(0xFF666462)
    override val analysis_factuality_factuality_very_high = Color(0xFF0D0D0C)
    override val analysis_factuality_factuality_very_low = Color(0xFFCCCBCA)
    /**
     * Independence categories take brand hues: corporation = gn_yellow, government = gn_gold,
     * independent = gn_orange, individual = gn_green, media_conglomerate = gn_purple and
     * private_equity = gn_pink, while other is 0D0D0C.
     */
    override val analysis_independence_corporation = Color(0xFFFFB53F)
    override val analysis_independence_government = Color(0xFFBC975C)
    override val analysis_independence_independent = Color(0xFFF38653)
    override val analysis_independence_individual = Color(0xFF019A64)
    override val analysis_independence_media_conglomerate = Color(0xFF7E6AB6)
    override val analysis_independence_other = Color(0xFF0D0D0C)
    override val analysis_independence_private_equity = Color(0xFFF5A4B8)
    override val analysis_telecom = Color(0xFF79684F)
    override val backgrounds_cards_card_invert_bg = Color(0xFF1A1A19)
    override val backgrounds_cards_card_invert_bg_action = Color(0xFF272626)
    override val backgrounds_cards_card_locked_bg = Color(0xFFD7A759)
    override val backgrounds_cards_card_normal_bg = Color(0xFFF7F7F7)
    override val backgrounds_cards_card_normal_bg_action = Color(0xFFE6E6E5)
    override val backgrounds_page_consecutive_bg_primary = Color(0xFFF7F7F7)
    /**
     * Each _translucent background repeats its opaque partner's RGB at alpha 0xE5, which is
     * 229/255 ≈ 90%.
     */
    override val backgrounds_page_consecutive_bg_primary_translucent = Color(0xE5F7F7F7)
    override val backgrounds_page_consecutive_bg_secondary = Color(0xFFFFFFFF)
    override val backgrounds_page_consecutive_bg_secondary_translucent = Color(0xE5FFFFFF)
    override val backgrounds_page_consecutive_bg_tertiary = Color(0xFFF7F7F7)
    override val backgrounds_page_consecutive_bg_tertiary_translucent = Color(0xE5F7F7F7)
    override val backgrounds_page_primary = Color(0xFFFFFFFF)
    override val backgrounds_page_primary_translucent = Color(0xE5FFFFFF)
    /**
     * The scrim is 0D0D0C at 0x33, which is 51/255 = 20% alpha.
     */
    override val backgrounds_scrim_bg_scrim = Color(0x330D0D0C)
    override val brand_colors_gn_blue = Color(0xFF0C8CD4)
    override val brand_colors_gn_gold = Color(0xFFBC975C)
    override val brand_colors_gn_green = Color(0xFF019A64)
    override val brand_colors_gn_orange = Color(0xFFF38653)
    override val brand_colors_gn_pink = Color(0xFFF5A4B8)
    override val brand_colors_gn_purple = Color(0xFF7E6AB6)
    override val brand_colors_gn_red = Color(0xFFF15E39)
    override val brand_colors_gn_yellow = Color(0xFFFFB53F)
    override val fills_invert_fill_invert_max = Color(0xFFF7F7F7)
    override val fills_invert_fill_invert_max_action = Color(0xD9F7F7F7)
    override val fills_invert_fill_invert_min = Color(0x33E6E6E5)
    override val fills_invert_fill_invert_min_action = Color(0x4DE6E6E5)
    /**
     * Each _action fill changes only alpha: fill_normal_min goes from 0x1A (≈10%) to 0x33 (20%),
     * and fill_normal_max goes from 0xFF to 0xE5 (≈90%).
     */
    override val fills_normal_fill_normal_max = Color(0xFF0D0D0C)
    override val fills_normal_fill_normal_max_action = Color(0xE50D0D0C)
    override val fills_normal_fill_normal_min = Color(0x1A343332)
    override val fills_normal_fill_normal_min_action = Color(0x33343332)
    /**
     * The gradient overlay keeps 343332 and steps alpha from 0x00 at the start to 0x99 (60%) at
     * the end, or 0xCC (80%) for the action end.
     */
    override val fills_overlays_fill_gradient_overlay_action_end = Color(0xCC343332)
    override val fills_overlays_fill_gradient_overlay_end = Color(0x99343332)
    override val fills_overlays_fill_gradient_overlay_start = Color(0x00343332)
    override val fills_overlays_fill_overlay = Color(0x99343332)
    override val fills_overlays_fill_overlay_action = Color(0xB2343332)
    override val fills_overlays_fill_overlay_highlight = Color(0xFFF7F7F7)
    /**
     * This has the same value as fills_normal_fill_normal_min.
     */
    override val buttons_secondary_secondary_default = Color(0x1A343332)
    override val strokes_opaque_stroke_high = Color(0xFF4D4B4A)
    override val strokes_opaque_stroke_low = Color(0xFF999795)
    override val strokes_opaque_stroke_max = Color(0xFF0D0D0C)
    override val strokes_opaque_stroke_min = Color(0xFFE6E6E5)
    /**
     * Translucent strokes use 0D0D0C at 0xB2 (≈70%), 0x66 (40%) and 0x1A (≈10%), and the overlay_
     * variants apply these same three alphas to F7F7F7.
     */
    override val strokes_tranlucent_stroke_translucent_high = Color(0xB20D0D0C)
    override val strokes_tranlucent_stroke_translucent_low = Color(0x660D0D0C)
    override val strokes_tranlucent_stroke_translucent_min = Color(0x1A0D0D0C)
    override val strokes_tranlucent_stroke_translucent_overlay_low = Color(0x66F7F7F7)
    override val strokes_tranlucent_stroke_translucent_overlay_min = Color(0x1AF7F7F7)
    override val strokes_tranlucent_stroke_translucenti_overlay_high = Color(0xB2F7F7F7)
    /**
     * Invert text reverses the normal ramp: invert_max is the light F7F7F7 where text_normal_max
     * is the dark 0D0D0C.
     */
    override val typography_normal_invert_text_invert_high = Color(0xFFCCCBCA)
    override val typography_normal_invert_text_invert_low = Color(0xFF666462)
    override val typography_normal_invert_text_invert_max = Color(0xFFF7F7F7)
    override val typography_normal_invert_text_invert_medium = Color(0xFF999795)
    override val typography_normal_text_normal_high = Color(0xFF343332)
    override val typography_normal_text_normal_low = Color(0xFF999795)
    override val typography_normal_text_normal_max = Color(0xFF0D0D0C)
    override val typography_normal_text_normal_medium = Color(0xFF666462)
    /**
     * Overlay text keeps one RGB per family and steps alpha: max 0xFF, high 0xCC (80%), medium
     * 0x99 (60%), low 0x66 (40%).
     */
    override val typography_overlay_invert_text_overlay_invert_high = Color(0xCC0D0D0C)
    override val typography_overlay_invert_text_overlay_invert_low = Color(0x660D0D0C)
    override val typography_overlay_invert_text_overlay_invert_max = Color(0xFF0D0D0C)
    override val typography_overlay_invert_text_overlay_invert_medium = Color(0x990D0D0C)
    override val typography_overlay_text_overlay_high = Color(0xCCF7F7F7)
    override val typography_overlay_text_overlay_low = Color(0x66F7F7F7)
    override val typography_overlay_text_overlay_max = Color(0xFFF7F7F7)
    override val typography_overlay_text_overlay_medium = Color(0x99F7F7F7)
    override val typography_titles_titles_normal = Color(0xFF0D0D0C)
    override val typography_titles_titles_inverted = Color(0xFFF7F7F7)
    override val typography_titles_titles_overlay = Color(0xFFF7F7F7)
    override val typography_titles_titles_overlay_invert = Color(0xFF0D0D0C)
    override val typography_labels_label_primary_normal = Color(0xFF0D0D0C)
    override val typography_labels_label_primary_invert = Color(0xFFF7F7F7)
    override val typography_labels_label_primary_overlay = Color(0xFFF7F7F7)
    override val typography_labels_label_primary_overlay_invert = Color(0xFF0D0D0C)
    override val typography_labels_label_secondary_normal = Color(0xFF666462)
    override val typography_labels_label_secondary_invert = Color(0xFF999795)
    override val typography_labels_label_secondary_overlay = Color(0x99F7F7F7)
    override val typography_labels_label_secondary_overlay_opaque = Color(0xFF999795)
    override val typography_labels_label_secondary_overlay_invert = Color(0x990D0D0C)
    override val typography_labels_label_tertiary_normal = Color(0xFF999795)
    override val typography_labels_label_tertiary_invert = Color(0xFF666462)
    override val typography_labels_label_tertiary_overlay = Color(0x66F7F7F7)
    override val typography_labels_label_tertiary_overlay_invert = Color(0x660D0D0C)
    override val utility_confirmation = Color(0xFF019A64)
    /**
     * Destructive and error share gn_red's value, while confirmation and notification reuse
     * gn_green and gn_orange.
     */
    override val utility_destructive = Color(0xFFF15E39)
    override val utility_error = Color(0xFFF15E39)
    override val utility_notification = Color(0xFFF38653)
}
