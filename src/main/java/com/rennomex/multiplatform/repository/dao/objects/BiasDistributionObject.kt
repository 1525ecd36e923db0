/*
 * Immutable record with separate left, center and right Int counts, blindspot strings and a
 * BiasBucketObject list; nothing here ties the counts to the list.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class BiasDistributionObject(
    val blindspotType: String,
    val blindspotProfile: String,
    val blindspotSummary: String,
    val left: Int,
    val center: Int,
    val right: Int,
    val list: List<BiasBucketObject>
)
