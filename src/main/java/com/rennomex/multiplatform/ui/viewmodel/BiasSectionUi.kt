/*
 * Display data for one bias section: its texts, info link, left, center and right values, and
 * coverage buckets.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

data class BiasSectionUi(
    val title: String,
    val description: String,
    val infoUrl: String,
    val left: Double,
    val center: Double,
    val right: Double,
    val buckets: PersistentList<CoverageBucketUi>,
)
