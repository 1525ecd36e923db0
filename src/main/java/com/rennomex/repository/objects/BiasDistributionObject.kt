/*
 * Holds the left, center and right counts, three blindspot strings and a list of bias buckets of
 * sources.
 */
package com.rennomex.repository.objects

data class BiasDistributionObject(
    val blindspotType: String,
    val blindspotProfile: String,
    val blindspotSummary: String,
    val left: Int,
    val center: Int,
    val right: Int,
    val list: List<BiasBucketObject>
)
