/*
 * Describes one digest story as a serializable record: headlines, optional image and bias data,
 * digest sections and source counts.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Decoding requires id, headline, digest and sourceCount; omitted optional fields become null.
 */
@Serializable
data class DigestStoryDTO(
    val id: String,
    val headline: String,
    val shortHeadline: String? = null,
    val microHeadline: String? = null,
    val image: FeedV7ImageDTO? = null,
    val biasCoverage: FeedV7BiasCoverageDTO? = null,
    val biasChart: FeedV7BiasChartDTO? = null,
    val digest: List<DigestSectionDTO>,
    val sourceCount: Double,
    val primarySourceCount: Double? = null,
)
