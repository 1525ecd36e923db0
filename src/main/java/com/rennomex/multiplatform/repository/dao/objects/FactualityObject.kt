/*
 * Immutable factuality record with five nullable Double levels and its sources.
 */
package com.rennomex.multiplatform.repository.dao.objects

/**
 * sourceCount is stored separately, so nothing here keeps it equal to sources.size.
 */
data class FactualityObject(
    val vlow: Double?,
    val low: Double?,
    val mixed: Double?,
    val high: Double?,
    val vhigh: Double?,
    val sourceCount: Int,
    val sources: List<StorySourceObject>
)
