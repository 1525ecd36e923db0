package com.rennomex.multiplatform.ui.brimelio

/**
 * Each field is fixed per feed type by briefingPageImpressionProperties.
 */
data class BriefingPageImpressionBrimeLioProperties(
    val feedType: String,
    val feedFamily: String,
    val feedId: String,
)
