/*
 * One coverage bucket; chartPercentages reads percentage, and sourceCount is stored apart from
 * sources.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

data class CoverageBucketUi(
    val id: String,
    val label: String,
    val shortLabel: String,
    val percentage: Double,
    val sourceCount: Int,
    val sources: PersistentList<CoverageSourceUi>,
)
