/*
 * Maps each methodology FAQ section to a string id and a pair of title and body resources. fromId
 * turns an incoming id back into its section.
 */
package com.rennomex.multiplatform.ui.compose.screens

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_comparison_text
import obdebex.ground_multiplatform.generated.resources.bias_comparison_title
import obdebex.ground_multiplatform.generated.resources.bias_ratings_text
import obdebex.ground_multiplatform.generated.resources.bias_ratings_title
import obdebex.ground_multiplatform.generated.resources.bias_text
import obdebex.ground_multiplatform.generated.resources.bias_title
import obdebex.ground_multiplatform.generated.resources.factuality_ratings_title
import obdebex.ground_multiplatform.generated.resources.methodology_faq_factuality_ratings_text
import obdebex.ground_multiplatform.generated.resources.ownership_text
import obdebex.ground_multiplatform.generated.resources.ownership_title
import org.jetbrains.compose.resources.StringResource

/** The sections of the methodology FAQ, in the order the screen lists them. */
enum class MethodologyFaqSection(val id: String, val title: StringResource, val body: StringResource) {
    /**
     * Ids are matched exactly and case-sensitively by fromId.
     */
    BIAS("bias", Res.string.bias_title, Res.string.bias_text),
    BIAS_RATINGS("bias_ratings", Res.string.bias_ratings_title, Res.string.bias_ratings_text),
    BIAS_COMPARISON("bias_comparison", Res.string.bias_comparison_title, Res.string.bias_comparison_text),
    /**
     * The body resource here has a different prefix from the title resource, so the two names do
     * not share a stem.
     */
    FACTUALITY_RATINGS("factuality_ratings", Res.string.factuality_ratings_title, Res.string.methodology_faq_factuality_ratings_text),
    /**
     * The id ends in "_ratings", but the resources used are ownership_title and ownership_text.
     */
    OWNERSHIP_RATINGS("ownership_ratings", Res.string.ownership_title, Res.string.ownership_text);

    /**
     * fromId scans entries in declaration order and returns the first exact match. For example,
     * "bias_ratings" gives BIAS_RATINGS, while "Bias" gives null.
     */
    companion object {
        /** The section with this id; null for an unknown or missing id. */
        fun fromId(id: String?): MethodologyFaqSection? = entries.firstOrNull { it.id == id }
    }
}
