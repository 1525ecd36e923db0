/*
 * Supplies the dark-mode values for the color tokens declared by GroundColorScheme as a single
 * stateless object, so it can be passed wherever that interface is expected. Each value is a
 * Compose Color built from a hex literal in 0xAARRGGBB order, where the first byte is alpha: 0xFF
 * is opaque and smaller values let the layer below show through. All values are fixed when the
 * object is first initialized, so editing one changes it for every consumer of this object. Many
 * tokens repeat the same literal, and translucent variants repeat their opaque partner's RGB with
 * a lower alpha.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.ui.graphics.Color

/// --------------------------------- DARK MODE COLOR INPUTS ---------------------------------
object GroundDefaultDarkColor : GroundColorScheme {
    /**
     * The invert card background is near-white here, the opposite of the near-black normal card
     * background below; invert tokens throughout this object swap light and dark in the same way.
     */
    override val backgrounds_cards_card_invert_bg: Color = Color(0xFFF7F7F7)
    override val backgrounds_cards_card_invert_bg_action: Color = Color(0xFFE6E6E5)
    /**
     * Locked card background uses the same literal as brand_colors_gn_gold, but nothing links the
     * two, so each must be edited separately to stay matched.
     */
    override val backgrounds_cards_card_locked_bg: Color = Color(0xFFC3A36E)
    override val backgrounds_cards_card_normal_bg: Color = Color(0xFF1A1A19)
    override val backgrounds_cards_card_normal_bg_action: Color = Color(0xFF272626)
    override val backgrounds_page_consecutive_bg_primary: Color = Color(0xFF0D0D0C)
    /**
     * Alpha 0xE5 is 229/255, about 0.90, over the same 0D0D0C RGB as the opaque token above, so
     * roughly 10 percent of what lies behind shows through.
     */
    override val backgrounds_page_consecutive_bg_primary_translucent: Color = Color(0xE50D0D0C)
    override val backgrounds_page_consecutive_bg_secondary: Color = Color(0xFF1A1A19)
    override val backgrounds_page_consecutive_bg_secondary_translucent: Color =
        Color(0xE51A1A19)
    override val backgrounds_page_consecutive_bg_tertiary: Color = Color(0xFF0D0D0C)
    override val backgrounds_page_consecutive_bg_tertiary_translucent: Color = Color(0xE50D0D0C)
    /**
     * Page primary is pure black, darker than the consecutive page layers 0D0D0C and 1A1A19.
     */
    override val backgrounds_page_primary: Color = Color(0xFF000000)
    override val backgrounds_page_primary_translucent: Color = Color(0xE5000000)
    /**
     * Scrim alpha 0x33 is 51/255 = 0.2, a light dimming of the content under it.
     */
    override val backgrounds_scrim_bg_scrim: Color = Color(0x330D0D0C)
    /**
     * Brand literals are copied by the utility, card and analysis tokens below rather than
     * referenced, so a brand change does not carry over to them.
     */
    override val brand_colors_gn_blue: Color = Color(0xFF109BEC)
    override val brand_colors_gn_gold: Color = Color(0xFFC3A36E)
    override val brand_colors_gn_green: Color = Color(0xFF01B375)
    override val brand_colors_gn_orange: Color = Color(0xFFF5966B)
    override val brand_colors_gn_pink: Color = Color(0xFF720D26)
    override val brand_colors_gn_purple: Color = Color(0xFF7C6AB0)
    override val brand_colors_gn_red: Color = Color(0xFFF37151)
    override val brand_colors_gn_yellow: Color = Color(0xFFFFBF58)
    override val buttons_secondary_secondary_default: Color = Color(0x33E6E6E5)
    override val fills_invert_fill_invert_max: Color = Color(0xFF0D0D0C)
    override val fills_invert_fill_invert_max_action: Color = Color(0xE50D0D0C)
    /**
     * Invert fills use the dark RGB 343332 at low alpha: 0x1A is 26/255 ≈ 0.10 and the action
     * variant 0x33 ≈ 0.20, so the action state is about twice as strong.
     */
    override val fills_invert_fill_invert_min: Color = Color(0x1A343332)
    override val fills_invert_fill_invert_min_action: Color = Color(0x33343332)
    override val fills_normal_fill_normal_max: Color = Color(0xFFF7F7F7)
    /**
     * The action variant keeps the F7F7F7 hue and lowers alpha to 0xD9, 217/255 ≈ 0.85.
     */
    override val fills_normal_fill_normal_max_action: Color = Color(0xD9F7F7F7)
    override val fills_normal_fill_normal_min: Color = Color(0x33E6E6E5)
    override val fills_normal_fill_normal_min_action: Color = Color(0x4DE6E6E5)
    override val fills_overlays_fill_gradient_overlay_action_end: Color = Color(0xCC343332)
    override val fills_overlays_fill_gradient_overlay_end: Color = Color(0x99343332)
    /**
     * Gradient start and end share RGB 343332; start alpha 0x00 is fully transparent and end 0x99
     * is 0.6, so a gradient between them changes only opacity, and the action end raises it to
     * 0xCC = 0.8.
     */
    override val fills_overlays_fill_gradient_overlay_start: Color = Color(0x00343332)
    override val fills_overlays_fill_overlay: Color = Color(0x99343332)
    override val fills_overlays_fill_overlay_action: Color = Color(0xB2343332)
    override val fills_overlays_fill_overlay_highlight: Color = Color(0xFFF7F7F7)
    /**
     * Opaque strokes run from min 272626 to max F7F7F7, with brighter meaning more contrast
     * against these dark backgrounds.
     */
    override val strokes_opaque_stroke_high: Color = Color(0xFF999795)
    override val strokes_opaque_stroke_low: Color = Color(0xFF4D4B4A)
    override val strokes_opaque_stroke_max: Color = Color(0xFFF7F7F7)
    override val strokes_opaque_stroke_min: Color = Color(0xFF272626)
    /**
     * Translucent strokes all use F7F7F7 and differ only in alpha: 0xB2 ≈ 0.70, 0x66 = 0.40, 0x1A
     * ≈ 0.10; the overlay variants repeat the same three literals.
     */
    override val strokes_tranlucent_stroke_translucent_high: Color = Color(0xB2F7F7F7)
    override val strokes_tranlucent_stroke_translucent_low: Color = Color(0x66F7F7F7)
    override val strokes_tranlucent_stroke_translucent_min: Color = Color(0x1AF7F7F7)
    override val strokes_tranlucent_stroke_translucent_overlay_low: Color = Color(0x66F7F7F7)
    override val strokes_tranlucent_stroke_translucent_overlay_min: Color = Color(0x1AF7F7F7)
    override val strokes_tranlucent_stroke_translucenti_overlay_high: Color = Color(0xB2F7F7F7)
    override val typography_labels_label_primary_invert: Color = Color(0xFF0D0D0C)
    override val typography_labels_label_primary_normal: Color = Color(0xFFF7F7F7)
    override val typography_labels_label_primary_overlay: Color = Color(0xFFF7F7F7)
    override val typography_labels_label_primary_overlay_invert: Color = Color(0xFF0D0D0C)
    override val typography_labels_label_secondary_invert: Color = Color(0xFF666462)
    override val typography_labels_label_secondary_normal: Color = Color(0xFF999795)
    /**
     * The overlay secondary label is F7F7F7 at 0x99 = 0.6 alpha, while the _opaque variant below
     * gives the same role as a solid grey, 999795.
     */
    override val typography_labels_label_secondary_overlay: Color = Color(0x99F7F7F7)
    override val typography_labels_label_secondary_overlay_invert: Color = Color(0x990D0D0C)
    override val typography_labels_label_secondary_overlay_opaque: Color = Color(0xFF999795)
    override val typography_labels_label_tertiary_invert: Color = Color(0xFF999795)
    override val typography_labels_label_tertiary_normal: Color = Color(0xFF666462)
    override val typography_labels_label_tertiary_overlay: Color = Color(0x66F7F7F7)
    override val typography_labels_label_tertiary_overlay_invert: Color = Color(0x660D0D0C)
    override val typography_normal_invert_text_invert_high: Color = Color(0xFF343332)
    override val typography_normal_invert_text_invert_low: Color = Color(0xFF999795)
    override val typography_normal_invert_text_invert_max: Color = Color(0xFF0D0D0C)
    override val typography_normal_invert_text_invert_medium: Color = Color(0xFF666462)
    /**
     * The normal text ladder runs max F7F7F7, high CCCBCA, medium 999795, low 666462; the invert
     * ladder above mirrors it from max 0D0D0C through 343332 and 666462 to low 999795.
     */
    override val typography_normal_text_normal_high: Color = Color(0xFFCCCBCA)
    override val typography_normal_text_normal_low: Color = Color(0xFF666462)
    override val typography_normal_text_normal_max: Color = Color(0xFFF7F7F7)
    override val typography_normal_text_normal_medium: Color = Color(0xFF999795)
    override val typography_overlay_invert_text_overlay_invert_high: Color = Color(0xCC0D0D0C)
    override val typography_overlay_invert_text_overlay_invert_low: Color = Color(0x660D0D0C)
    override val typography_overlay_invert_text_overlay_invert_max: Color = Color(0xFF0D0D0C)
    override val typography_overlay_invert_text_overlay_invert_medium: Color = Color(0x990D0D0C)
    /**
     * Overlay text alphas 0xCC, 0x66, 0xFF and 0x99 give 0.8, 0.4, 1.0 and 0.6 for high, low, max
     * and medium.
     */
    override val typography_overlay_text_overlay_high: Color = Color(0xCCF7F7F7)
    override val typography_overlay_text_overlay_low: Color = Color(0x66F7F7F7)
    override val typography_overlay_text_overlay_max: Color = Color(0xFFF7F7F7)
    override val typography_overlay_text_overlay_medium: Color = Color(0x99F7F7F7)
    override val typography_titles_titles_inverted: Color = Color(0xFF0D0D0C)
    override val typography_titles_titles_normal: Color = Color(0xFFF7F7F7)
    override val typography_titles_titles_overlay: Color = Color(0xFFF7F7F7)
    override val typography_titles_titles_overlay_invert: Color = Color(0xFF0D0D0C)
    /**
     * Utility colors repeat brand literals: confirmation is brand green, destructive and error are
     * both brand red, and notification is brand orange.
     */
    override val utility_confirmation: Color = Color(0xFF01B375)
    override val utility_destructive: Color = Color(0xFFF37151)
    override val utility_error: Color = Color(0xFFF37151)
    override val utility_notification: Color = Color(0xFFF5966B)

    override val analysis_bias_bias_blindpsot: Color = Color(0xFFF7F7F7)
    override val analysis_bias_bias_left: Color = Color(0xFF109BEC)
    override val analysis_bias_bias_left_a0: Color = Color(0x00109BEC)
    /**
     * The suffix number follows the alpha: 0x54 = 84/255 ≈ 0.33 and 0xA8 = 168/255 ≈ 0.66, while
     * the a0 variant uses 0x00, fully transparent with the same RGB.
     */
    override val analysis_bias_bias_left_a33: Color = Color(0x54109BEC)
    override val analysis_bias_bias_left_a66: Color = Color(0xA8109BEC)
    override val analysis_bias_bias_overlay_opaque: Color = Color(0xFFF7F7F7)
    override val analysis_bias_bias_overlay_transparent: Color = Color(0x4DF7F7F7)
    override val analysis_bias_bias_right: Color = Color(0xFFF37151)
    override val analysis_bias_bias_right_a0: Color = Color(0x00F37151)
    override val analysis_bias_bias_right_a33: Color = Color(0x54F37151)
    override val analysis_bias_bias_right_a66: Color = Color(0xA8F37151)
    /**
     * Factuality grades run from very_low 343332 up to very_high F7F7F7, lighter meaning higher in
     * this dark scheme.
     */
    override val analysis_factuality_factuality_high: Color = Color(0xFFCCCBCA)
    override val analysis_factuality_factuality_low: Color = Color(0xFF666462)
    override val analysis_factuality_factuality_mixed: Color = Color(0xFF999795)
    override val analysis_factuality_factuality_very_high: Color = Color(0xFFF7F7F7)
    override val analysis_factuality_factuality_very_low: Color = Color(0xFF343332)
    /**
     * Independence categories reuse brand literals: corporation yellow, government gold,
     * independent orange, individual green, media_conglomerate purple and private_equity pink,
     * with other set to F7F7F7.
     */
    override val analysis_independence_corporation: Color = Color(0xFFFFBF58)
    override val analysis_independence_government: Color = Color(0xFFC3A36E)
    override val analysis_independence_independent: Color = Color(0xFFF5966B)
    override val analysis_independence_individual: Color = Color(0xFF01B375)
    override val analysis_independence_media_conglomerate: Color = Color(0xFF7C6AB0)
    override val analysis_independence_other: Color = Color(0xFFF7F7F7)
    override val analysis_independence_private_equity: Color = Color(0xFF720D26)
    /**
     * The literal 79684F appears nowhere else in this object.
     */
    override val analysis_telecom: Color = Color(0xFF79684F)
}
